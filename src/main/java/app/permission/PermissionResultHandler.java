/*
 * Bridges Activity Result callbacks to PermissionActivity: the activity captured at construction
 * is passed, with each delivered result, to the static onPermissionResult.
 */
package app.permission;

import androidx.activity.result.ActivityResult;

import kr.co.calroza.sk.permission.PermissionActivity;

import androidx.activity.result.ActivityResultCallback;

/**
 * Forwards an {@link ActivityResult} to PermissionActivity.onPermissionResult() for the captured activity.
 */
public final class PermissionResultHandler implements ActivityResultCallback {

    private final PermissionActivity activity;

    public PermissionResultHandler(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The raw callback type yields Object, so a result that is not an ActivityResult throws
        // ClassCastException here.
        PermissionActivity.onPermissionResult(this.activity, (ActivityResult) result);
    }

}
