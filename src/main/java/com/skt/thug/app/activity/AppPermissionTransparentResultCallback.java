/*
 * Activity-result callback that casts the raw result to Boolean, throwing ClassCastException for
 * any other type, and forwards it with the stored activity to onPhoneNumbersResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResultCallback;

public final class AppPermissionTransparentResultCallback implements ActivityResultCallback {
    public final AppPermissionTransparentActivity activity;

    public AppPermissionTransparentResultCallback(AppPermissionTransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        AppPermissionTransparentActivity.onPhoneNumbersResult(activity, (Boolean) result);
    }
}
