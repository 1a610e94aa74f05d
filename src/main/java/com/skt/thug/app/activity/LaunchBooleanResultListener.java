/*
 * Activity-result callback for a launcher whose result is a Boolean; it casts and passes it to
 * LaunchActivity.onPhoneNumberPermissionResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResultCallback;

public final class LaunchBooleanResultListener implements ActivityResultCallback {

    public final LaunchActivity activity;

    public LaunchBooleanResultListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        this.activity.onPhoneNumberPermissionResult((Boolean) result);
    }
}
