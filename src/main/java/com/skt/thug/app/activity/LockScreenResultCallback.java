/*
 * Typed on Boolean, so the launcher's single yes/no result arrives without a cast and goes to a
 * static handler together with the LockScreenActivity fixed at construction.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResultCallback;

public final class LockScreenResultCallback implements ActivityResultCallback<Boolean> {
    public final LockScreenActivity activity;

    public LockScreenResultCallback(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // The storage permission's grant result reopens the album picker.
        LockScreenActivity.onPermissionResult(this.activity, granted);
    }
}
