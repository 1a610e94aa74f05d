package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import activityresult.ResultCallback;

public final class LaunchPermissionResultCallback implements ResultCallback {
    public final LaunchActivity activity;

    public LaunchPermissionResultCallback(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // Delivers the activity result to LaunchActivity.onUsageAccessResult. The object must be
        // an ActivityResult.
        LaunchActivity.onUsageAccessResult(this.activity, (ActivityResult) obj);
    }
}
