package com.skt.thug.app.activity;

import androidx.activity.result.ActivityResult;
import activityresult.ResultCallback;

public final class TermsResultCallback implements ResultCallback {
    public final TermsAndConditionsViewActivity activity;

    public TermsResultCallback(TermsAndConditionsViewActivity termsAndConditionsViewActivity) {
        this.activity = termsAndConditionsViewActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // Hands the returned ActivityResult to onVersionSelected. Any other result type throws
        // ClassCastException at this cast.
        TermsAndConditionsViewActivity.onVersionSelected(this.activity, (ActivityResult) obj);
    }
}
