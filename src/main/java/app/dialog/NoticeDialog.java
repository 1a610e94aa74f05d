/*
 * Displays a notice in a WebView inside a non-cancelable, translucent dialog with a single confirm
 * button. onCreateView loads a URL when one is given and otherwise the HTML string, and onClick
 * runs the optional confirm listener and then closes the dialog. Setup and click errors are
 * swallowed.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.device.InsetsHelper;
import kr.co.calroza.sk.R;

public class NoticeDialog extends DialogFragment implements View.OnClickListener {
    private String url;
    private String htmlContent;
    /**
     * May be null; the dialog still closes on confirm.
     */
    private View.OnClickListener confirmListener;

    public NoticeDialog() {
        super();
    }

    public NoticeDialog(String url, String htmlContent, View.OnClickListener confirmListener) {
        super();
        this.url = url;
        this.htmlContent = htmlContent;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A dialog restored from saved state is dismissed instead of being shown again
        if (savedInstanceState != null) {
            try {
                // A restored instance is closed before style and cancel settings are applied.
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
            if (id == R.id.btn_confirm) {
                // The listener runs before dismiss, so it acts while the dialog is still showing.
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
        View view = inflater.inflate(R.layout.dialog_lock_screen_notice, container, false);

        try {
            View topContainer = view.findViewById(R.id.top_container);

            InsetsHelper.INSTANCE.styleDialog(getDialog(), topContainer);

            WebView contentView = view.findViewById(R.id.wb_content);
            if (contentView != null) {
                // Setting a WebViewClient keeps followed links inside this WebView.
                contentView.setWebViewClient(new WebViewClient());

                WebSettings settings = contentView.getSettings();
                // Wide viewport plus overview mode lays the page out at its own width and scales
                // it down to fit.
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                // url takes precedence; with url null or empty, htmlContent is loaded with no base
                // URL, so relative links inside it have nothing to resolve against.
                if (!TextUtils.isEmpty(url)) {
                    contentView.loadUrl(url);
                } else {
                    // The encoding argument makes non-ASCII notice text decode as
                    // UTF-8.
                    contentView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
                }
            }

            Button confirmButton = view.findViewById(R.id.btn_confirm);
            if (confirmButton != null) {
                confirmButton.setOnClickListener(this);
            }

            // Repeats the onCreate setting so back presses and outside touches cannot close the
            // dialog.
            setCancelable(false);
        } catch (Exception ignored) {
        }
        return view;
    }
}
