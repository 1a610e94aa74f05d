/*
 * Runnable that calls GuardianAuthActivity.scrollToBottom on the activity captured at construction
 * each time it runs.
 */
package com.skt.thug.app.activity;

public final class GuardianAuthRunnable implements Runnable {
    public final GuardianAuthActivity activity;

    public GuardianAuthRunnable(GuardianAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuardianAuthActivity.scrollToBottom(activity);
    }
}
