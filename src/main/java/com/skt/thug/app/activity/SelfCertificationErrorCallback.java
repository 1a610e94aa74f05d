package com.skt.thug.app.activity;

import api.ApiCallbacks;
import api.ApiError;

public final class SelfCertificationErrorCallback implements ApiCallbacks.ApiErrorCallback {

    public final SelfCertificationActivity activity;

    public SelfCertificationErrorCallback(SelfCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        // Failure counterpart of SelfCertificationJsonIntCallback; the captured code is not passed
        // on error.
        SelfCertificationActivity.handleAppUsageError(activity, error);
    }
}
