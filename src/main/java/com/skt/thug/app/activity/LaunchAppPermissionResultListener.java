/*
 * Activity-result callback that casts the raw result to ActivityResult and delivers it to
 * LaunchActivity.onPermissionActivityResult on the captured activity.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LaunchAppPermissionResultListener implements ActivityResultCallback {

    public final LaunchActivity activity;

    public LaunchAppPermissionResultListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        this.activity.onPermissionActivityResult((ActivityResult) result);
    }
}
