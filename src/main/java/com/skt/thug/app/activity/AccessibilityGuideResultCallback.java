/*
 * Hands a launched screen's ActivityResult back to AccessibilityGuideActivity by passing the
 * activity held since construction, plus the result, to its static handleSettingsResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AccessibilityGuideResultCallback implements ActivityResultCallback {
    public final AccessibilityGuideActivity activity;

    public AccessibilityGuideResultCallback(AccessibilityGuideActivity accessibilityGuideActivity) {
        this.activity = accessibilityGuideActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The raw callback delivers Object, so this cast relies on the launcher returning an
        // ActivityResult.
        AccessibilityGuideActivity.handleSettingsResult(this.activity, (ActivityResult) obj);
    }
}
