package com.skt.thug.app.activity;

import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;

public final class LockScreenUriCallback implements ActivityResultCallback {
    public final LockScreenActivity activity;

    public LockScreenUriCallback(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result must be a Uri. It is handed to startCropImage with the bound activity.
        LockScreenActivity.startCropImage(this.activity, (Uri) obj);
    }
}
