package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AppPermissionGuideResultListener implements ActivityResultCallback {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideResultListener(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // ActivityResultCallback carries only the result, so this separate handler is what routes it to
        // onBackgroundLocationResult.
        AppPermissionGuideActivity.onBackgroundLocationResult(activity, (ActivityResult) result);
    }
}
