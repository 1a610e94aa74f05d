/*
 * Activity-result callback that casts the raw result to ActivityResult and passes it with the
 * stored activity to the static UsageAccessGuideActivity.handleResult; any other type fails the
 * cast.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class UsageAccessGuideResultCallback implements ActivityResultCallback {
    public final UsageAccessGuideActivity activity;

    public UsageAccessGuideResultCallback(UsageAccessGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        UsageAccessGuideActivity.handleResult(activity, (ActivityResult) result);
    }
}
