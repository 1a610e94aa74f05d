/*
 * Routes an activity result, cast to ActivityResult, to LaunchActivity.onResult on the captured
 * activity.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LaunchActivityResultListener implements ActivityResultCallback {
    public final LaunchActivity activity;

    public LaunchActivityResultListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // LaunchActivityResultHandler sends its results to onWriteSettingsResult, so the two
        // launchers must not be swapped.
        activity.onResult((ActivityResult) result);
    }
}
