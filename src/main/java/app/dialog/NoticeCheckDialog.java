/*
 * Shows a notice page in a WebView with a confirm button and an optional "do not see again"
 * toggle, and records the toggle through NoticePreference when confirmed. onCreateView loads
 * either the URL or the HTML string, wires confirm, hides the toggle row when asked and resets the
 * toggle to off; onClick flips the toggle or handles confirm. The toggle's state is shared between
 * the two methods through the checkBox tag. Exceptions are swallowed in both.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.device.InsetsHelper;
import com.skt.thug.app.preference.NoticePreference;
import kr.co.calroza.sk.R;

public class NoticeCheckDialog extends DialogFragment implements View.OnClickListener {
    private String url;
    private String htmlContent;
    /**
     * True hides the toggle row and stops confirm from writing the preference, even though the
     * toggle views are still set up.
     */
    private boolean hideCheckbox;
    /**
     * Handed unchanged to NoticePreference.setNoticeShown when the toggle is on at confirm.
     */
    private String doNotShowKey;
    private View.OnClickListener confirmListener;
    /**
     * The toggle state lives in this view's tag as a Boolean, which onCreateView sets to false.
     */
    private View checkBox;
    /**
     * Label beside the box; it is also clickable and its color follows the toggle state.
     */
    private TextView doNotSeeAgainLabel;

    public NoticeCheckDialog() {
        super();
    }

    public NoticeCheckDialog(String url, String htmlContent, String doNotShowKey,
                             boolean hideCheckbox, View.OnClickListener confirmListener) {
        super();
        this.url = url;
        this.htmlContent = htmlContent;
        this.doNotShowKey = doNotShowKey;
        this.hideCheckbox = hideCheckbox;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A dialog restored from saved state is dismissed instead of being shown again
        if (savedInstanceState != null) {
            try {
                dismiss();
                return;
            } catch (Exception ignored) {
            }
        }
        setStyle(1, R.style.AppTheme_Translucent);

        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // The box and its label share one toggle, so tapping either flips the tag; off greys
            // the label with #999999 and on turns it black.
            if (id == R.id.v_do_not_see_again
                    || id == R.id.tv_do_not_see_again) {
                if ((boolean) checkBox.getTag()) {
                    checkBox.setTag(false);
                    checkBox.setBackgroundResource(R.drawable.popup_check_off);
                    doNotSeeAgainLabel.setTextColor(Color.parseColor("#999999"));
                } else {
                    checkBox.setTag(true);
                    checkBox.setBackgroundResource(R.drawable.popup_check_on);
                    doNotSeeAgainLabel.setTextColor(Color.parseColor("#000000"));
                }
            } else if (id == R.id.btn_confirm) {
                // The preference is written only when the toggle row is shown and the toggle is
                // on. It is written before the listener runs and before dismiss.
                if (!hideCheckbox) {
                    if ((boolean) checkBox.getTag()) {
                        NoticePreference.setNoticeShown(getContext(), doNotShowKey);
                    }
                }
                if (confirmListener != null)
                    confirmListener.onClick(v);
                dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View view = inflater.inflate(R.layout.dialog_notice, container, false);

        try {
            View topContainer = view.findViewById(R.id.top_container);

            InsetsHelper.INSTANCE.styleDialog(getDialog(), topContainer);

            WebView contentView = view.findViewById(R.id.wb_content);
            if (contentView != null) {
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                contentView.setWebViewClient(new WebViewClient());

                WebSettings settings = contentView.getSettings();
                // Together with the next setting, pages are laid out at their viewport width and
                // zoomed out to fit the WebView.
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                // A non-empty url wins; htmlContent is used only when url is null or empty.
                if (!TextUtils.isEmpty(url)) {
                    contentView.loadUrl(url);
                } else {
                    // With a null base URL, relative links inside htmlContent have no base to
                    // resolve against.
                    contentView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
                }
            }

            Button confirmButton = view.findViewById(R.id.btn_confirm);
            if (confirmButton != null) {
                confirmButton.setOnClickListener(this);
            }

            LinearLayout doNotSeeAgain = view.findViewById(R.id.ll_do_not_see_again);
            if (hideCheckbox) {
                doNotSeeAgain.setVisibility(View.GONE);
            }

            checkBox = view.findViewById(R.id.v_do_not_see_again);
            // Starting at false means each fresh view begins with the toggle off, whatever was
            // chosen before.
            checkBox.setTag(false);
            checkBox.setOnClickListener(this);

            doNotSeeAgainLabel = view.findViewById(R.id.tv_do_not_see_again);
            doNotSeeAgainLabel.setOnClickListener(this);
        } catch (Exception ignored) {
        }
        return view;
    }
}
