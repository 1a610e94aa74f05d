/*
 * Adapts an ActivityResultCallback to BatteryOptimizationGuideActivity.handleSettingsResult,
 * casting the raw result to ActivityResult. A launcher that delivers any other result type fails
 * here with ClassCastException.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class BatteryOptimizationGuideResultListener implements ActivityResultCallback {

    public final BatteryOptimizationGuideActivity activity;

    public BatteryOptimizationGuideResultListener(BatteryOptimizationGuideActivity batteryOptimizationGuideActivity) {
        this.activity = batteryOptimizationGuideActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        BatteryOptimizationGuideActivity.handleSettingsResult(this.activity, (ActivityResult) result);
    }
}
