/*
 * Delivers a launched screen's result to the bound LaunchActivity's onSelfCertiResult, first
 * casting the untyped Object from the raw callback interface to ActivityResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LaunchUpdateResultCallback implements ActivityResultCallback {
    public final LaunchActivity activity;

    public LaunchUpdateResultCallback(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        this.activity.onSelfCertiResult((ActivityResult) obj);
    }
}
