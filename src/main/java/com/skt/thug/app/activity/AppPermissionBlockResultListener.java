package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import result.ResultCallback;

public final class AppPermissionBlockResultListener implements ResultCallback {
    public final AppPermissionBlockActivity activity;

    public AppPermissionBlockResultListener(AppPermissionBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // ResultCallback carries only the result, so each launcher needs its own handler to route
        // to handleSettingsResult.
        AppPermissionBlockActivity.handleSettingsResult(activity, (ActivityResult) result);
    }
}
