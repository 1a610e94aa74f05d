package com.skt.thug.app.activity;

import result.ResultCallback;

public final class AppPermissionBlockToggleListener implements ResultCallback {
    public final AppPermissionBlockActivity activity;

    public AppPermissionBlockToggleListener(AppPermissionBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Boolean or null. Any other type throws ClassCastException at this
        // cast.
        AppPermissionBlockActivity.onBackgroundPermissionResult(activity, (Boolean) result);
    }
}
