package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResultCallback;

public final class LockScreenResultCallback implements ActivityResultCallback {
    public final LockScreenActivity activity;

    public LockScreenResultCallback(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result must be a Boolean. Any other type throws ClassCastException at this cast.
        LockScreenActivity.onPermissionResult(this.activity, (Boolean) obj);
    }
}
