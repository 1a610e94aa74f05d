package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import result.ResultCallback;

public final class LaunchActivityResultHandler implements ResultCallback {
    public final LaunchActivity activity;

    public LaunchActivityResultHandler(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // Casts without checking, so a result of another type throws before onWriteSettingsResult
        // runs.
        LaunchActivity.onWriteSettingsResult(activity, (ActivityResult) result);
    }
}
