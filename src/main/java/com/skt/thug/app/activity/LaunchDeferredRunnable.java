/*
 * Runnable that, when run, calls fetchFcmToken on the LaunchActivity it was constructed with.
 */
package com.skt.thug.app.activity;

public final class LaunchDeferredRunnable implements Runnable {
    public final LaunchActivity activity;

    public LaunchDeferredRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fetchFcmToken();
    }
}
