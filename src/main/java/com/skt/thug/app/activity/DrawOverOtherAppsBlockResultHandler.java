/*
 * Routes an activity result to DrawOverOtherAppsBlockActivity.handleOverlayResultWithService,
 * passing the activity captured at construction. Its sibling DrawOverOtherAppsBlockResultListener
 * sends results to handleOverlayPermissionResult instead.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class DrawOverOtherAppsBlockResultHandler implements ActivityResultCallback {

    public final DrawOverOtherAppsBlockActivity activity;

    public DrawOverOtherAppsBlockResultHandler(DrawOverOtherAppsBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The callback gets only the result, so the choice of this handler class fixes which
        // static method runs.
        DrawOverOtherAppsBlockActivity.handleOverlayResultWithService(activity, (ActivityResult) result);
    }
}
