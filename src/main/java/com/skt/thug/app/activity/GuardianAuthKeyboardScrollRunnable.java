/*
 * Runnable that, when run, passes its stored GuardianAuthActivity to the static
 * scrollToBottomAfterLayout method.
 */
package com.skt.thug.app.activity;

public final class GuardianAuthKeyboardScrollRunnable implements Runnable {
    public final GuardianAuthActivity activity;

    public GuardianAuthKeyboardScrollRunnable(GuardianAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuardianAuthActivity.scrollToBottomAfterLayout(activity);
    }
}
