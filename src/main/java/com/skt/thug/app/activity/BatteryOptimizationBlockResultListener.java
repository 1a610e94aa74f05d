/*
 * Adapts an ActivityResultCallback to BatteryOptimizationBlockActivity.onSettingsResult, casting
 * the raw result to ActivityResult. A launcher that delivers any other result type fails here with
 * ClassCastException.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class BatteryOptimizationBlockResultListener implements ActivityResultCallback {

    public final BatteryOptimizationBlockActivity activity;

    public BatteryOptimizationBlockResultListener(BatteryOptimizationBlockActivity batteryOptimizationBlockActivity) {
        this.activity = batteryOptimizationBlockActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        BatteryOptimizationBlockActivity.onSettingsResult(this.activity, (ActivityResult) result);
    }
}
