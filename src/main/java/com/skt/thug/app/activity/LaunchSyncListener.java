/*
 * SyncTask.SyncCallback that hands the SyncResult from a finished sync to
 * LaunchActivity.handleSyncResult on the captured activity.
 */
package com.skt.thug.app.activity;

import com.skt.thug.app.sync.SyncTask;

public final class LaunchSyncListener implements SyncTask.SyncCallback {
    public final LaunchActivity activity;

    public LaunchSyncListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSyncFinished(SyncTask.SyncResult result) {
        activity.handleSyncResult(result);
    }
}
