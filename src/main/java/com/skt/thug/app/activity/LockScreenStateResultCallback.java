package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class LockScreenStateResultCallback implements ActivityResultCallback {
    public final LockScreenActivity activity;

    public LockScreenStateResultCallback(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Delivers the activity result to LockScreenActivity.onBackgroundResult. The object must
        // be an ActivityResult.
        LockScreenActivity.onBackgroundResult(this.activity, (ActivityResult) obj);
    }
}
