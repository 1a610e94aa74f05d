package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import result.ResultCallback;

public final class AppPermissionGuideResultListener implements ResultCallback {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideResultListener(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // ResultCallback carries only the result, so this separate handler is what routes it to
        // onBackgroundLocationResult.
        AppPermissionGuideActivity.onBackgroundLocationResult(activity, (ActivityResult) result);
    }
}
