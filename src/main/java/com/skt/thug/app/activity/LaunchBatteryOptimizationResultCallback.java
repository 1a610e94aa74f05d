/*
 * Activity-result callback that casts the raw result to ActivityResult and delivers it to the
 * stored LaunchActivity's onBatteryOptimizationResult; any other type fails the cast.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LaunchBatteryOptimizationResultCallback implements ActivityResultCallback {
    public final LaunchActivity activity;

    public LaunchBatteryOptimizationResultCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        activity.onBatteryOptimizationResult((ActivityResult) result);
    }
}
