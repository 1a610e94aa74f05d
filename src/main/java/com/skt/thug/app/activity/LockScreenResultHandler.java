package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import result.ResultCallback;

public final class LockScreenResultHandler implements ResultCallback {

    @Override
    public void onResult(Object result) {
        // Holds no activity, so the static handler gets only the result. Any other type throws
        // ClassCastException here.
        LockScreenActivity.onStatisticsResult((ActivityResult) result);
    }
}
