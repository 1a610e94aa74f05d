/*
 * Routes an activity result, cast to ActivityResult, to LaunchActivity.onWriteSettingsResult on
 * the captured activity.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LaunchActivityResultHandler implements ActivityResultCallback {
    public final LaunchActivity activity;

    public LaunchActivityResultHandler(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // This class exists so that this launcher's results reach onWriteSettingsResult rather
        // than onResult.
        activity.onWriteSettingsResult((ActivityResult) result);
    }
}
