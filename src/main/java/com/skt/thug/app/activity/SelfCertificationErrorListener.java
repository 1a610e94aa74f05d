package com.skt.thug.app.activity;

import api.ApiCallbacks;
import api.ApiError;

public final class SelfCertificationErrorListener implements ApiCallbacks.ApiErrorCallback {

    public final SelfCertificationActivity activity;

    public SelfCertificationErrorListener(SelfCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        // Failure counterpart of SelfCertificationJsonCallback; only the error reaches the
        // activity, not the name.
        SelfCertificationActivity.handleCertifyError(activity, error);
    }
}
