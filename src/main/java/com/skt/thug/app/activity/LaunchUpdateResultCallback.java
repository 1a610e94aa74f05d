package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import activityresult.ResultCallback;

public final class LaunchUpdateResultCallback implements ResultCallback {
    public final LaunchActivity activity;

    public LaunchUpdateResultCallback(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // Delivers the activity result to LaunchActivity.onSelfCertiResult. The object must be an
        // ActivityResult.
        LaunchActivity.onSelfCertiResult(this.activity, (ActivityResult) obj);
    }
}
