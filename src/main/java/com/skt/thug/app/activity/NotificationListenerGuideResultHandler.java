/*
 * Routes an activity result to NotificationListenerGuideActivity.onSettingsResult with the
 * activity captured at construction.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class NotificationListenerGuideResultHandler implements ActivityResultCallback {
    public final NotificationListenerGuideActivity activity;

    public NotificationListenerGuideResultHandler(NotificationListenerGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // This targets the guide activity's onSettingsResult, not the block activity's method of
        // the same name. A non-ActivityResult fails the cast.
        NotificationListenerGuideActivity.onSettingsResult(activity, (ActivityResult) result);
    }
}
