package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AppPermissionGuideActivityResultHandler implements ActivityResultCallback {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideActivityResultHandler(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // One of several result handlers for this activity; ActivityResultCallback carries nothing
        // identifying the request, so each launcher keeps its own route.
        AppPermissionGuideActivity.handleGuideResult(activity, (ActivityResult) result);
    }
}
