/*
 * Hands a launched screen's ActivityResult back to AppPermissionBlockActivity by passing the
 * activity held since construction, plus the result, to its static onAppSettingsResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AppPermissionBlockResultCallback implements ActivityResultCallback {
    public final AppPermissionBlockActivity activity;

    public AppPermissionBlockResultCallback(AppPermissionBlockActivity appPermissionBlockActivity) {
        this.activity = appPermissionBlockActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The raw callback delivers Object, so this cast relies on the launcher returning an
        // ActivityResult.
        AppPermissionBlockActivity.onAppSettingsResult(this.activity, (ActivityResult) obj);
    }
}
