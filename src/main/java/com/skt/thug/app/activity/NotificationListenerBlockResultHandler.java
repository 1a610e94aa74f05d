package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import result.ResultCallback;

public final class NotificationListenerBlockResultHandler implements ResultCallback {
    public final NotificationListenerBlockActivity activity;

    public NotificationListenerBlockResultHandler(NotificationListenerBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // Casts without checking; a result that is not an ActivityResult throws ClassCastException
        // before onSettingsResult runs.
        NotificationListenerBlockActivity.onSettingsResult(activity, (ActivityResult) result);
    }
}
