/*
 * Routes an activity result, cast to ActivityResult, to DeviceAdminGuideActivity.handleAdminResult
 * together with the activity captured at construction.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class DeviceAdminGuideResultListener implements ActivityResultCallback {
    public final DeviceAdminGuideActivity activity;

    public DeviceAdminGuideResultListener(DeviceAdminGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // A result of any other type fails this cast with ClassCastException.
        DeviceAdminGuideActivity.handleAdminResult(activity, (ActivityResult) result);
    }
}
