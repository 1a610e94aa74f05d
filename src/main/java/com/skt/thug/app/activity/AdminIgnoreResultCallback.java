package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import result.ResultCallback;

public final class AdminIgnoreResultCallback implements ResultCallback {

    @Override
    public void onResult(Object result) {
        // Holds no activity; the result goes only to the static ignoreResult.
        DeviceAdminGuideActivity.ignoreResult((ActivityResult) result);
    }
}
