/*
 * Activity-result callback that casts the raw result to ActivityResult and passes it with the
 * stored activity to the static WriteSettingsGuideActivity.handleResult; any other type fails the
 * cast.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class WriteSettingsGuideResultCallback implements ActivityResultCallback {
    public final WriteSettingsGuideActivity activity;

    public WriteSettingsGuideResultCallback(WriteSettingsGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        WriteSettingsGuideActivity.handleResult(activity, (ActivityResult) result);
    }
}
