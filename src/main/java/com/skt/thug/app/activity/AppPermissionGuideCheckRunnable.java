/*
 * Runnable that hands its stored AppPermissionGuideActivity to the static scrollToBottom, the same
 * call ActivityOptionsHelper makes when run.
 */
package com.skt.thug.app.activity;

public final class AppPermissionGuideCheckRunnable implements Runnable {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideCheckRunnable(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppPermissionGuideActivity.scrollToBottom(activity);
    }
}
