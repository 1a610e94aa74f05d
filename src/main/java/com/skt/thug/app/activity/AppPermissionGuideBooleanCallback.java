package com.skt.thug.app.activity;

import result.ResultCallback;

public final class AppPermissionGuideBooleanCallback implements ResultCallback {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideBooleanCallback(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Boolean or null; the activity receives it without any check here.
        AppPermissionGuideActivity.onPermissionSettingsResult(activity, (Boolean) result);
    }
}
