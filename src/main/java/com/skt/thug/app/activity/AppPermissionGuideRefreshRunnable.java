/*
 * Runnable that passes its stored AppPermissionGuideActivity to the static
 * scrollToBottomAfterCheck, unlike the sibling runnables, which call scrollToBottom.
 */
package com.skt.thug.app.activity;

public final class AppPermissionGuideRefreshRunnable implements Runnable {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideRefreshRunnable(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppPermissionGuideActivity.scrollToBottomAfterCheck(activity);
    }
}
