package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AppPermissionGuideResultHandler implements ActivityResultCallback {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideResultHandler(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // ActivityResultCallback carries only the result, so this separate handler is what routes it to
        // onBackgroundSettingsResult.
        AppPermissionGuideActivity.onBackgroundSettingsResult(activity, (ActivityResult) result);
    }
}
