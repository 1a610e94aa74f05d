/*
 * Passes a launched screen's result to TermsAndConditionsViewActivity.onVersionSelected with the
 * bound activity, after casting the raw callback's Object to ActivityResult.
 */
package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class TermsResultCallback implements ActivityResultCallback {
    public final TermsAndConditionsViewActivity activity;

    public TermsResultCallback(TermsAndConditionsViewActivity termsAndConditionsViewActivity) {
        this.activity = termsAndConditionsViewActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        TermsAndConditionsViewActivity.onVersionSelected(this.activity, (ActivityResult) obj);
    }
}
