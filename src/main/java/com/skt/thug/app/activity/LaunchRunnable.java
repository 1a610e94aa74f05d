/*
 * Runnable that starts LaunchActivity.startSelfCertificationFlow on the activity captured at
 * construction.
 */
package com.skt.thug.app.activity;

public final class LaunchRunnable implements Runnable {

    public final LaunchActivity activity;

    public LaunchRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchActivity.startSelfCertificationFlow(activity);
    }
}
