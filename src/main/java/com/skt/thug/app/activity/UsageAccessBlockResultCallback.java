/*
 * Activity-result callback that casts the raw result to ActivityResult and passes it with the
 * stored activity to the static UsageAccessBlockActivity.handleResult; any other type fails the
 * cast.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class UsageAccessBlockResultCallback implements ActivityResultCallback {
    public final UsageAccessBlockActivity activity;

    public UsageAccessBlockResultCallback(UsageAccessBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        UsageAccessBlockActivity.handleResult(activity, (ActivityResult) result);
    }
}
