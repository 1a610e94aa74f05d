/*
 * Forwards a Boolean activity result, together with the activity captured at construction, to
 * AppPermissionGuideActivity.onPermissionSettingsResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResultCallback;

public final class AppPermissionGuideBooleanCallback implements ActivityResultCallback {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideBooleanCallback(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The raw callback receives Object, so a result that is not a Boolean fails here with
        // ClassCastException.
        AppPermissionGuideActivity.onPermissionSettingsResult(activity, (Boolean) result);
    }
}
