/*
 * Passes a launcher result to AppPermissionBlockActivity.onPermissionsResult, together with the
 * activity bound at construction, after casting the untyped Object to a raw Map.
 */
package com.skt.thug.app.activity;

import java.util.Map;
import androidx.activity.result.ActivityResultCallback;

public final class AppPermissionMapCallback implements ActivityResultCallback {
    public final AppPermissionBlockActivity activity;

    public AppPermissionMapCallback(AppPermissionBlockActivity appPermissionBlockActivity) {
        this.activity = appPermissionBlockActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        AppPermissionBlockActivity.onPermissionsResult(this.activity, (Map) obj);
    }
}
