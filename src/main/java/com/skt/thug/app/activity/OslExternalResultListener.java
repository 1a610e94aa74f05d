/*
 * Activity-result callback that casts the raw result to ActivityResult and passes it, with the
 * stored activity, to the static OSLActivity.dispatchExternalResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class OslExternalResultListener implements ActivityResultCallback {
    public final OSLActivity activity;

    public OslExternalResultListener(OSLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        OSLActivity.dispatchExternalResult(activity, (ActivityResult) result);
    }
}
