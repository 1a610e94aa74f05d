/*
 * Runnable that, each time it runs, calls AppPermissionBlockActivity.scrollToBottom on the
 * activity captured at construction.
 */
package com.skt.thug.app.activity;

public final class AppPermissionBlockRunnable implements Runnable {
    public final AppPermissionBlockActivity activity;

    public AppPermissionBlockRunnable(AppPermissionBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppPermissionBlockActivity.scrollToBottom(activity);
    }
}
