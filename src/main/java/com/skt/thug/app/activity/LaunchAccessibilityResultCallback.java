/*
 * Activity-result callback that casts the raw result to ActivityResult, throwing
 * ClassCastException for any other type, and passes it to the stored LaunchActivity's
 * onAccessibilityResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LaunchAccessibilityResultCallback implements ActivityResultCallback {
    public final LaunchActivity activity;

    public LaunchAccessibilityResultCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        activity.onAccessibilityResult((ActivityResult) result);
    }
}
