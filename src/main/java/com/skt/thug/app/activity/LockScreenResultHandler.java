package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LockScreenResultHandler implements ActivityResultCallback {

    @Override
    public void onActivityResult(Object result) {
        // Holds no activity, so the static handler gets only the result. Any other type throws
        // ClassCastException here.
        LockScreenActivity.onStatisticsResult((ActivityResult) result);
    }
}
