/*
 * Asks the user about background location access in a non-cancelable, translucent dialog, then
 * reports the choice to a Listener. onCreateView picks title and body text from the system's
 * background-permission label when one is available, and chooses between a single confirm button
 * and a yes/no pair from confirmOnly. onClick maps the deny, confirm/yes and guide ids to the
 * three Listener methods. Setup and click handling swallow any exception, so a failure leaves the
 * view partly set up.
 */
package app.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.device.InsetsHelper;
import kr.co.calroza.sk.R;

public class BackgroundLocationDialog extends DialogFragment
        implements View.OnClickListener {
    /**
     * Public and may be null; every call into it in onClick checks for null first.
     */
    public Listener listener;
    /**
     * Decides the button layout in onCreateView. It is false when the no-argument constructor is used.
     */
    private boolean confirmOnly;

    public BackgroundLocationDialog() {
        super();
    }

    /**
     * For example, new BackgroundLocationDialog(true, l) shows only btn_confirm, while false shows
     * btn_no and btn_yes instead.
     */
    public BackgroundLocationDialog(boolean confirmOnly, Listener listener) {
        super();
        this.confirmOnly = confirmOnly;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A dialog restored from saved state is dismissed instead of being shown again
        if (savedInstanceState != null) {
            try {
                // Dismissing a restored instance also skips setStyle and setCancelable below.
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
            // Deny and confirm both call dismiss before notifying the listener. btn_confirm and btn_yes
            // share one branch, so both report onConfirmClick, while the guide click leaves dismiss
            // alone.
            if (id == R.id.btn_no) {
                dismiss();
                if (listener != null) {
                    listener.onDenyClick();
                }
            } else if (id == R.id.btn_confirm
                    || id == R.id.btn_yes) {
                dismiss();
                if (listener != null)
                    listener.onConfirmClick();
            } else if (id == R.id.ll_guide) {
                if (listener != null)
                    listener.onGuideClick();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_background_location, container, false);

        try {
            View topContainer = view.findViewById(R.id.top_container);

            InsetsHelper.INSTANCE.styleDialog(getDialog(), topContainer);

            Button confirmButton = view.findViewById(R.id.btn_confirm);
            LinearLayout yesNoLayout = view.findViewById(R.id.ll_yes_no);
            TextView title = view.findViewById(R.id.tv_title);
            TextView content = view.findViewById(R.id.tv_content);

            String backgroundLabel = null;
            // getBackgroundPermissionOptionLabel exists only from API 30 (Build.VERSION_CODES.R),
            // so on older devices backgroundLabel stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                backgroundLabel = PermissionLabelHelper.getBackgroundPermissionLabel(requireContext().getPackageManager()).toString();
            }
            // TextUtils.isEmpty covers both the pre-30 null and an empty label; either case uses
            // the generic strings, while a real label is formatted into the _label variants as
            // their argument.
            if (TextUtils.isEmpty(backgroundLabel)) {
                title.setText(requireContext().getString(R.string.background_location_dialog_title));
                content.setText(requireContext().getString(R.string.background_location_dialog_content));
            } else {
                title.setText(requireContext().getString(R.string.background_location_dialog_title_label, backgroundLabel));
                content.setText(requireContext().getString(R.string.background_location_dialog_content_label, backgroundLabel));
            }

            // The guide row is wired whatever confirmOnly is.
            view.findViewById(R.id.ll_guide).setOnClickListener(this);
            // Only the visible set of buttons gets click wiring; in the yes/no case btn_confirm
            // stays hidden and unwired.
            if (confirmOnly) {
                confirmButton.setVisibility(View.VISIBLE);
                yesNoLayout.setVisibility(View.GONE);
                confirmButton.setOnClickListener(this);
            } else {
                confirmButton.setVisibility(View.GONE);
                yesNoLayout.setVisibility(View.VISIBLE);
                ((Button) view.findViewById(R.id.btn_no)).setOnClickListener(this);
                ((Button) view.findViewById(R.id.btn_yes)).setOnClickListener(this);
            }
        } catch (Exception ignored) {
        }
        // The inflated view is returned even when setup threw partway through.
        return view;
    }

    public interface Listener {
        void onGuideClick();

        void onDenyClick();

        void onConfirmClick();
    }
}
