package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import activityresult.ResultCallback;

public final class LockScreenStateResultCallback implements ResultCallback {
    public final LockScreenActivity activity;

    public LockScreenStateResultCallback(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // Delivers the activity result to LockScreenActivity.onBackgroundResult. The object must
        // be an ActivityResult.
        LockScreenActivity.onBackgroundResult(this.activity, (ActivityResult) obj);
    }
}
