package com.skt.thug.app.activity;

import api.ApiCallbacks;
import api.ApiError;

public final class LaunchTokenErrorCallback implements ApiCallbacks.ApiErrorCallback {
    public final LaunchActivity activity;

    public LaunchTokenErrorCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        // Separate from LaunchErrorCallback, so token request failures and notice request failures
        // go to different handlers.
        LaunchActivity.onTokenRequestError(activity, error);
    }
}
