/*
 * Shows a non-cancelable, translucent dialog with a guide link and a confirm button, and reports
 * either click to the Callback given at construction. onCreate sets the style and blocks
 * cancelling, onCreateView inflates the layout and wires both clicks to onClick, and onClick
 * dispatches by view id. Exceptions in the click and view setup paths are swallowed, so a failed
 * step leaves the dialog partly wired instead of crashing.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.device.InsetsHelper;
import kr.co.calroza.sk.R;

public class AutoRevokeWhitelistDialog extends DialogFragment
        implements View.OnClickListener {

    /**
     * Stays null when the framework recreates the fragment through the no-argument constructor.
     */
    private Callback listener;

    public AutoRevokeWhitelistDialog() {
        super();
    }

    public AutoRevokeWhitelistDialog(Callback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A dialog restored from saved state is dismissed instead of being shown again
        if (savedInstanceState != null) {
            try {
                // Returning here skips setStyle and setCancelable for an instance that is already
                // being closed.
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
            // The guide click does not call dismiss, unlike confirm.
            if (id == R.id.ll_guide) {
                listener.onGuideClick();
            } else if (id == R.id.btn_confirm) {
                // dismiss runs before the callback, so the callback sees that step already done.
                dismiss();
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_auto_revoke_whitelist, container, false);

        try {
            View topContainer = view.findViewById(R.id.top_container);

            InsetsHelper.INSTANCE.styleDialog(getDialog(), topContainer);

            view.findViewById(R.id.ll_guide).setOnClickListener(this);
            ((Button) view.findViewById(R.id.btn_confirm)).setOnClickListener(this);

            // Repeats the onCreate call, so back presses and outside touches still do not close
            // the dialog.
            setCancelable(false);
        } catch (Exception ignored) {
        }
        return view;
    }

    public interface Callback {
        void onGuideClick();

        void onConfirmClick();
    }
}
