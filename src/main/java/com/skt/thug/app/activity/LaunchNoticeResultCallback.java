/*
 * Delivers a launched screen's result to the bound LaunchActivity's onGuardianAuthResult, first
 * casting the untyped Object from the raw callback interface to ActivityResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LaunchNoticeResultCallback implements ActivityResultCallback {
    public final LaunchActivity activity;

    public LaunchNoticeResultCallback(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        this.activity.onGuardianAuthResult((ActivityResult) obj);
    }
}
