/*
 * Forwards a Map activity result, with the activity captured at construction, to
 * AppPermissionGuideActivity.onPermissionsResult.
 */
package com.skt.thug.app.activity;

import java.util.Map;
import androidx.activity.result.ActivityResultCallback;

public final class AppPermissionGuideMapCallback implements ActivityResultCallback {
    public final AppPermissionGuideActivity activity;

    public AppPermissionGuideMapCallback(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The cast is to the raw Map, so the key and value types are not checked here.
        AppPermissionGuideActivity.onPermissionsResult(activity, (Map) result);
    }
}
