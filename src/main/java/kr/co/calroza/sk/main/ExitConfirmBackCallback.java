/*
 * Back-press handler for MainV2Activity that asks for a confirming second press. The first press
 * sets the activity's exitPending flag, shows a toast and posts MainTaskFour on the activity's
 * main handler to run after 2000 ms. A press while the flag is still set finishes the activity.
 */
package kr.co.calroza.sk.main;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import kr.co.calroza.sk.R;

public final class ExitConfirmBackCallback extends OnBackPressedCallback {
    final MainV2Activity mainActivity;

    ExitConfirmBackCallback(MainV2Activity mainActivity) {
        // Enabled from the start, so it takes every back press while it is registered.
        super(true);
        this.mainActivity = mainActivity;
    }

    static final void clearExitPending(MainV2Activity mainActivity) {
        MainV2Activity.setExitPending(mainActivity, false);
    }

    // A second back press within two seconds closes the activity
    @Override
    public void handleOnBackPressed() {
        try {
            if (MainV2Activity.getExitPending(mainActivity)) {
                mainActivity.finish();
                return;
            }
            MainV2Activity.setExitPending(mainActivity, true);
            Toast.makeText(mainActivity, R.string.main_app_finish_message, Toast.LENGTH_SHORT).show();
            MainV2Activity.getMainHandler(mainActivity).postDelayed(new MainTaskFour(mainActivity), 2000L);
        } catch (Exception e) {
        }
    }
}
