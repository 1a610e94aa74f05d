/*
 * Routes an activity result to NotificationListenerBlockActivity.onSettingsResult with the
 * activity captured at construction.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class NotificationListenerBlockResultHandler implements ActivityResultCallback {
    public final NotificationListenerBlockActivity activity;

    public NotificationListenerBlockResultHandler(NotificationListenerBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // Although it has the same name as the guide activity's handler, this calls the block
        // activity's method. A result that is not an ActivityResult throws ClassCastException.
        NotificationListenerBlockActivity.onSettingsResult(activity, (ActivityResult) result);
    }
}
