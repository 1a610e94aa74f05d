package com.skt.thug.app.activity;

import activityresult.ResultCallback;

public final class LockScreenResultCallback implements ResultCallback {
    public final LockScreenActivity activity;

    public LockScreenResultCallback(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a Boolean. Any other type throws ClassCastException at this cast.
        LockScreenActivity.onPermissionResult(this.activity, (Boolean) obj);
    }
}
