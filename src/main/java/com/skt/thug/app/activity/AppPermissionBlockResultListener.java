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
        // The app-details screen opened from the background-location dialog: the basic set
        // alone closes the block.
        AppPermissionBlockActivity.onAppSettingsResult(activity, (ActivityResult) result);
    }
}
