package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import result.ResultCallback;

public final class AppPermissionGuideActivityResultHandler implements ResultCallback {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideActivityResultHandler(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // One of several result handlers for this activity; ResultCallback carries nothing
        // identifying the request, so each launcher keeps its own route.
        AppPermissionGuideActivity.handleGuideResult(activity, (ActivityResult) result);
    }
}
