/*
 * Routes an activity result to DrawOverOtherAppsBlockActivity.handleOverlayPermissionResult with
 * the captured activity. Its sibling DrawOverOtherAppsBlockResultHandler sends results to
 * handleOverlayResultWithService instead.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class DrawOverOtherAppsBlockResultListener implements ActivityResultCallback {

    public final DrawOverOtherAppsBlockActivity activity;

    public DrawOverOtherAppsBlockResultListener(DrawOverOtherAppsBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is cast from the raw Object, and any type other than ActivityResult throws
        // ClassCastException.
        DrawOverOtherAppsBlockActivity.handleOverlayPermissionResult(activity, (ActivityResult) result);
    }
}
