package com.skt.thug.app.activity;

import api.ApiCallbacks;
import api.ApiError;

public final class LaunchErrorCallback implements ApiCallbacks.ApiErrorCallback {
    public final LaunchActivity activity;

    public LaunchErrorCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        // Receives only the error; whatever notice request failed is not identified here.
        LaunchActivity.onNoticeRequestError(activity, error);
    }
}
