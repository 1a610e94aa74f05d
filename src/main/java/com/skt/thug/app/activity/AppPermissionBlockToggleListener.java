/*
 * Receives a Boolean activity result and forwards it, with the activity captured at construction,
 * to AppPermissionBlockActivity.onBackgroundPermissionResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResultCallback;

public final class AppPermissionBlockToggleListener implements ActivityResultCallback {
    public final AppPermissionBlockActivity activity;

    public AppPermissionBlockToggleListener(AppPermissionBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The cast on the raw Object throws ClassCastException if the launcher delivers anything
        // other than a Boolean.
        AppPermissionBlockActivity.onBackgroundPermissionResult(activity, (Boolean) result);
    }
}
