/*
 * Global-layout listener that calls GuardianAuthActivity.scrollOnKeyboardShown on the captured
 * activity. It does this on every layout pass while registered, not once.
 */
package com.skt.thug.app.activity;

import android.view.ViewTreeObserver;

public final class GuardianAuthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GuardianAuthActivity activity;

    public GuardianAuthLayoutListener(GuardianAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        GuardianAuthActivity.scrollOnKeyboardShown(activity);
    }
}
