/*
 * Runnable that calls LockScreenActivity.sendLockStatusUpdate on the activity captured at
 * construction each time it runs.
 */
package com.skt.thug.app.activity;

public final class LockScreenRunnable implements Runnable {

    public final LockScreenActivity activity;

    public LockScreenRunnable(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LockScreenActivity.sendLockStatusUpdate(activity);
    }
}
