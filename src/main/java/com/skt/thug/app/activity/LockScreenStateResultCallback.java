/*
 * Typed on ActivityResult, so no cast is needed. Each result is paired with the LockScreenActivity
 * captured in the constructor and handed to a static handler, and the class adds no logic of its
 * own.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LockScreenStateResultCallback implements ActivityResultCallback<ActivityResult> {
    public final LockScreenActivity activity;

    public LockScreenStateResultCallback(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Delivers the album or crop screen's result to LockScreenActivity.onBackgroundResult.
        LockScreenActivity.onBackgroundResult(this.activity, result);
    }
}
