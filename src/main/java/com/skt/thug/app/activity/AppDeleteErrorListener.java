package com.skt.thug.app.activity;

import api.ApiCallbacks;
import api.ApiError;

public final class AppDeleteErrorListener implements ApiCallbacks.ApiErrorCallback {

    @Override
    public void onError(ApiError error) {
        // Holds no activity, so the error reaches only the static discard method.
        DeleteInfoActivity.discardResult(error);
    }
}
