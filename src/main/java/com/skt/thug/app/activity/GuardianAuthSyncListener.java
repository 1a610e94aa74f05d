/*
 * SyncTask callback that forwards each finished SyncResult, together with its stored activity, to
 * the static GuardianAuthActivity.handleSyncResult.
 */
package com.skt.thug.app.activity;

import com.skt.thug.app.sync.SyncTask;

public final class GuardianAuthSyncListener implements SyncTask.SyncCallback {
    public final GuardianAuthActivity activity;

    public GuardianAuthSyncListener(GuardianAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSyncFinished(SyncTask.SyncResult result) {
        GuardianAuthActivity.handleSyncResult(activity, result);
    }
}
