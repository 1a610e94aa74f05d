/*
 * Shows a full-window loading indicator as a plain Dialog with the Dialog_Loading style, whose
 * iv_loading image background is an AnimationDrawable started in onCreate and stopped in dismiss.
 * Any failure to find or cast that view is swallowed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import kr.co.calroza.sk.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_Loading);
    }

    @Override
    public void dismiss() {
        // Stopping runs after super.dismiss, using the same iv_loading view that onCreate started.
        super.dismiss();

        try {
            ImageView loading = (ImageView) this.findViewById(R.id.iv_loading);
            if (loading != null) {
                AnimationDrawable animationDrawable = (AnimationDrawable) loading.getBackground();
                animationDrawable.stop();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // setContentView must come first, since findViewById below looks inside this content.
            setContentView(R.layout.dialog_loading);

            ImageView loading = (ImageView) this.findViewById(R.id.iv_loading);
            if (loading != null) {
                AnimationDrawable animationDrawable = (AnimationDrawable) loading.getBackground();
                animationDrawable.start();
            }
        } catch (Exception ignored) {
        }
    }
}
