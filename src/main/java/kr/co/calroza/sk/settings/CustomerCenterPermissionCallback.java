/*
 * Receives the boolean outcome of the permission request and hands it to
 * CustomerCenterActivity.onPermissionResult for the activity captured at construction.
 */
package kr.co.calroza.sk.settings;

import androidx.activity.result.ActivityResultCallback;

public final class CustomerCenterPermissionCallback implements ActivityResultCallback<Boolean> {
    public final CustomerCenterActivity activity;

    public CustomerCenterPermissionCallback(CustomerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean value) {
        CustomerCenterActivity.onPermissionResult(activity, value);
    }
}
