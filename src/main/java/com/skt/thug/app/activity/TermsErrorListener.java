package com.skt.thug.app.activity;

import network.ApiCallbacks;
import network.ApiError;

/**
 * Passes request failures, with the bound activity, to
 * TermsAndConditionsViewActivity.onAppConfigFailure. No other handling happens here.
 */
public final class TermsErrorListener implements ApiCallbacks.ApiErrorCallback {
    public final TermsAndConditionsViewActivity activity;

    public TermsErrorListener(TermsAndConditionsViewActivity termsAndConditionsViewActivity) {
        this.activity = termsAndConditionsViewActivity;
    }

    @Override
    public final void onErrorResponse(ApiError error) {
        TermsAndConditionsViewActivity.onAppConfigFailure(this.activity, error);
    }
}
