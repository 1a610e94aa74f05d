package com.skt.thug.app.activity;

import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;

public final class LockScreenUriCallback implements ActivityResultCallback<Uri> {
    public final LockScreenActivity activity;

    public LockScreenUriCallback(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        // The picked image's Uri (null when nothing was picked) is handed to onUriResult with the
        // bound activity.
        LockScreenActivity.onUriResult(this.activity, uri);
    }
}
