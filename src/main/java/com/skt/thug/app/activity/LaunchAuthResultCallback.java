/*
 * Activity-result callback that casts the raw result to ActivityResult and delivers it to the
 * stored LaunchActivity's onInstalledGuideResult; any other type fails the cast.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LaunchAuthResultCallback implements ActivityResultCallback {
    public final LaunchActivity activity;

    public LaunchAuthResultCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        activity.onInstalledGuideResult((ActivityResult) result);
    }
}
