/*
 * Activity-result callback that casts the raw result to ActivityResult and passes it with the
 * stored activity to the static WriteSettingsBlockActivity.handleResult; any other type fails the
 * cast.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class WriteSettingsBlockResultCallback implements ActivityResultCallback {
    public final WriteSettingsBlockActivity activity;

    public WriteSettingsBlockResultCallback(WriteSettingsBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        WriteSettingsBlockActivity.handleResult(activity, (ActivityResult) result);
    }
}
