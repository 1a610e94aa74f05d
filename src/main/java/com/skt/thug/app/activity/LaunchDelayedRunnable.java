/*
 * Runnable that fixes two flags at construction and, when run, passes them in that order,
 * showDialog then recheck, to the stored activity's requestPhoneNumberPermission.
 */
package com.skt.thug.app.activity;

public final class LaunchDelayedRunnable implements Runnable {
    public final LaunchActivity activity;
    public final boolean showDialog;
    public final boolean recheck;

    public LaunchDelayedRunnable(LaunchActivity activity, boolean showDialog, boolean recheck) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.recheck = recheck;
    }

    @Override
    public void run() {
        activity.requestPhoneNumberPermission(showDialog, recheck);
    }
}
