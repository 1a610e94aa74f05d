/*
 * Delivers a launched screen's result to the bound LaunchActivity's onUsageAccessResult, first
 * casting the untyped Object from the raw callback interface to ActivityResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LaunchPermissionResultCallback implements ActivityResultCallback {
    public final LaunchActivity activity;

    public LaunchPermissionResultCallback(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        this.activity.onUsageAccessResult((ActivityResult) obj);
    }
}
