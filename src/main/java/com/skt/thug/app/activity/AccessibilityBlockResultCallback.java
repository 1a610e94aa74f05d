/*
 * Hands a launched screen's ActivityResult back to AccessibilityBlockActivity by passing the
 * activity held since construction, plus the result, to its static handleSettingsResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AccessibilityBlockResultCallback implements ActivityResultCallback {
    public final AccessibilityBlockActivity activity;

    public AccessibilityBlockResultCallback(AccessibilityBlockActivity accessibilityBlockActivity) {
        this.activity = accessibilityBlockActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The raw callback delivers Object, so this cast relies on the launcher returning an
        // ActivityResult.
        AccessibilityBlockActivity.handleSettingsResult(this.activity, (ActivityResult) obj);
    }
}
