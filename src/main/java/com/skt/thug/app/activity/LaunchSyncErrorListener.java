/*
 * ExceptionCallback that sends the thrown Exception, with the captured activity, to the static
 * LaunchActivity.onSyncError.
 */
package com.skt.thug.app.activity;

import tasks.ExceptionCallback;

public final class LaunchSyncErrorListener implements ExceptionCallback {
    public final LaunchActivity activity;

    public LaunchSyncErrorListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onException(Exception e) {
        LaunchActivity.onSyncError(activity, e);
    }
}
