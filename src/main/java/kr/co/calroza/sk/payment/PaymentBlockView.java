package kr.co.calroza.sk.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.SecurePrefs;

import org.json.JSONObject;

import app.api.AppSettings;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import app.util.PhoneNumberUtil;
import kr.co.calroza.sk.R;

/**
 * The payment-block overlay: while the guardian's payment block (AppPrefs.getBlockPayment) is on,
 * show puts a window over the screen and reports the block to the server; Close and Back take the
 * child home. The server's answer carries the guardian's current setting: when it says the block
 * is off, the setting is stored and the window goes.
 */
public class PaymentBlockView {

    private View overlayView;

    /**
     * Shows the overlay when the guardian's block is on and overlays are allowed; with the block
     * off an overlay still on screen is removed.
     */
    @SuppressLint("InflateParams")
    public void show(Context context) {
        try {
            if (AppPrefs.getInstance(context).getBlockPayment() != 1) {
                if (overlayView != null) overlayView.post(new DismissWindowFromSetupRunnable(this, context));
                return;
            }
            if (overlayView != null || !Settings.canDrawOverlays(context)) return;

            overlayView = LayoutInflater.from(context).inflate(R.layout.block_payment_dialog, null);
            overlayView.findViewById(R.id.tv_close).setOnClickListener(new PaymentClickListener(this, context));
            overlayView.setFocusableInTouchMode(true);
            overlayView.setOnKeyListener(new BackKeyListener(this, context));
            // Focusable (no FLAG_NOT_FOCUSABLE), so the back key reaches the window.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.addView(overlayView, params);
            requestBlockPayment(context, true);
        } catch (Exception ignored) {
        }
    }

    /** Reports the block; enabled allows one re-authentication round for a stale token. */
    void requestBlockPayment(Context context, boolean enabled) {
        try {
            JSONObject body = new JSONObject();
            body.put("guardianSeq", AppPrefs.getInstance(context).getGuardianSeq());
            body.put("phoneNumber", PhoneNumberUtil.maskPhoneNumberTail(SecurePrefs.getDevicePhoneNumber(context)));
            JsonHeadersRequest request = new JsonHeadersRequest(context, false, Request.Method.POST,
                    "https://service.example/api/v4/children/blockPayment", body,
                    new PaymentSuccessCallback(enabled, context, this), new PaymentFailureCallback());
            RequestQueueHolder.getInstance(context).addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    public static void handleBlockResponse(boolean enabled, Context context, PaymentBlockView view, JSONObject response) {
        try {
            if (response == null) return;
            if (enabled && AppSettings.needsReauthentication(response)) {
                AppSettings.reauthenticate(context, new ReportAgainCallback(context, view));
                return;
            }
            // The guardian has lifted the block since the setting was stored: payments resume.
            if (response.optInt("blockPayment", 1) == 0) {
                AppPrefs.getInstance(context).setBlockPayment(0);
                if (view.overlayView != null) view.overlayView.post(new DismissWindowOnResumeRunnable(view, context));
            }
        } catch (Exception ignored) {
        }
    }

    public static void ignoreResultStatic(VolleyError error) {
    }

    /** Close: the child is taken home (away from the payment) and the window goes. */
    public static void onCloseClicked(PaymentBlockView view, Context context, View v) {
        goHome(context);
        v.post(new DismissWindowRunnable(view, context));
    }

    public static void dismissWindow(PaymentBlockView view, Context context) {
        view.removeWindow(context);
    }

    public static void dismissWindowFromSetup(PaymentBlockView view, Context context) {
        view.removeWindow(context);
    }

    public static void dismissWindowOnBack(PaymentBlockView view, Context context) {
        view.removeWindow(context);
    }

    public static void dismissWindowOnResume(PaymentBlockView view, Context context) {
        view.removeWindow(context);
    }

    private static void goHome(Context context) {
        try {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
        } catch (Exception ignored) {
        }
    }

    private void removeWindow(Context context) {
        try {
            if (overlayView == null) return;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(overlayView);
        } catch (Exception ignored) {
        }
        overlayView = null;
    }

    /** Back on the overlay works as Close. */
    static final class BackKeyListener implements View.OnKeyListener {
        final PaymentBlockView view;
        final Context context;

        BackKeyListener(PaymentBlockView view, Context context) {
            this.view = view;
            this.context = context;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) {
                goHome(context);
                v.post(new DismissWindowOnBackRunnable(view, context));
            }
            return true;
        }
    }

    /** After a renewed token the report is sent once more, without another renewal. */
    static final class ReportAgainCallback implements AppSettings.ResponseCallback {
        final Context context;
        final PaymentBlockView view;

        ReportAgainCallback(Context context, PaymentBlockView view) {
            this.context = context;
            this.view = view;
        }

        @Override
        public void onSuccess() {
            view.requestBlockPayment(context, false);
        }

        @Override
        public void onFailure() {
        }
    }
}
