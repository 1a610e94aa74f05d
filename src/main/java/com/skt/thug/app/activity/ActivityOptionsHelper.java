/*
 * Runnable that, when run, passes its stored AppPermissionGuideActivity to that class's static
 * scrollToBottom method.
 */
package com.skt.thug.app.activity;

public final class ActivityOptionsHelper implements Runnable {
    public final AppPermissionGuideActivity activity;

    public ActivityOptionsHelper(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppPermissionGuideActivity.scrollToBottom(activity);
    }
}
