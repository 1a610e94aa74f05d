/*
 * Shows a generic non-cancelable message dialog with a title, a body and either one confirm button
 * or a negative/positive pair, each tied to an optional View.OnClickListener supplied at
 * construction. onCreateView fills in the texts and picks the button layout from which labels are
 * non-null; onClick maps the clicked id to the matching listener and then closes the dialog.
 * Exceptions during setup and clicks are swallowed.
 */
package app.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.device.InsetsHelper;
import kr.co.calroza.sk.R;

public class CommonDialog extends DialogFragment
        implements View.OnClickListener {
    /**
     * Null leaves whatever the layout's title TextView already holds.
     */
    private String title;
    private String message;
    /**
     * When non-null, this takes precedence over message in onCreateView.
     */
    private SpannableStringBuilder styledMessage;

    /**
     * negativeText and positiveText together choose the layout: both non-null gives the yes/no
     * pair, anything else gives the single confirm button.
     */
    private String negativeText;
    private View.OnClickListener negativeListener;

    private String positiveText;
    private View.OnClickListener positiveListener;

    public CommonDialog() {
        super();
    }

    /**
     * Any argument may be null; for example, (t, m, null, null, "OK", l) shows one confirm button
     * labelled OK that runs l.
     */
    public CommonDialog(String title, String message, String negativeText, View.OnClickListener negativeListener,
                        String positiveText, View.OnClickListener positiveListener) {
        super();

        this.title = title;
        this.message = message;

        this.negativeText = negativeText;
        this.negativeListener = negativeListener;

        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A dialog restored from saved state is dismissed instead of being shown again
        if (savedInstanceState != null) {
            try {
                // A restored instance lacks the constructor's texts and listeners, since a
                // no-argument rebuild leaves them null, so it is closed here.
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
            // Here the listener runs before dismiss, the reverse of the order in the other dialogs.
            if (id == R.id.btn_no) {
                if (negativeListener != null)
                    negativeListener.onClick(v);
                dismiss();
            } else if (id == R.id.btn_confirm
                    || id == R.id.btn_yes) {
                if (positiveListener != null)
                    positiveListener.onClick(v);
                dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common, container, false);

        try {
            View topContainer = view.findViewById(R.id.top_container);

            InsetsHelper.INSTANCE.styleDialog(getDialog(), topContainer);

            TextView title = view.findViewById(R.id.tv_title);
            // Each space becomes a non-breaking space, so the TextView does not wrap at word gaps;
            // "Low battery" stays one unbroken run and wraps only where that run no longer fits.
            if (this.title != null)
                title.setText(this.title.replace(" ", "\u00A0"));

            TextView content = view.findViewById(R.id.tv_content);
            if (styledMessage != null) {
                content.setText(styledMessage);
            } else if (this.message != null) {
                content.setText(this.message.replace(" ", "\u00A0"));
            }

            Button confirmButton = view.findViewById(R.id.btn_confirm);
            LinearLayout yesNoLayout = view.findViewById(R.id.ll_yes_no);
            if (negativeText != null
                    && positiveText != null) {
                confirmButton.setVisibility(View.GONE);
                yesNoLayout.setVisibility(View.VISIBLE);

                Button negativeButton = view.findViewById(R.id.btn_no);
                negativeButton.setOnClickListener(this);
                negativeButton.setText(negativeText);
                Button positiveButton = view.findViewById(R.id.btn_yes);
                positiveButton.setOnClickListener(this);
                positiveButton.setText(positiveText);
            } else {
                confirmButton.setVisibility(View.VISIBLE);
                yesNoLayout.setVisibility(View.GONE);
                confirmButton.setOnClickListener(this);
                // When positiveText is null the button keeps its label from the layout; a lone
                // negativeText is ignored because only the single confirm button is shown.
                if (positiveText != null)
                    confirmButton.setText(positiveText);
            }
        } catch (Exception ignored) {
        }

        return view;
    }
}
