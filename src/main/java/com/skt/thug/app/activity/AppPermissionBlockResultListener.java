package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AppPermissionBlockResultListener implements ActivityResultCallback {
    public final AppPermissionBlockActivity activity;

    public AppPermissionBlockResultListener(AppPermissionBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // ActivityResultCallback carries only the result, so each launcher needs its own handler to route
        // to handleSettingsResult.
        AppPermissionBlockActivity.handleSettingsResult(activity, (ActivityResult) result);
    }
}
