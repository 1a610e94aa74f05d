package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LockScreenResultHandler implements ActivityResultCallback<ActivityResult> {

    @Override
    public void onActivityResult(ActivityResult result) {
        // Holds no activity, so the static handler gets only the result.
        LockScreenActivity.onStatisticsResult(result);
    }
}
