package com.skt.thug.app.activity;

import network.ApiCallbacks;
import network.ApiError;

/**
 * Holds no activity. The error goes only to static LockScreenActivity.onEmptyResult.
 */
public final class LockScreenErrorListener implements ApiCallbacks.ApiErrorCallback {
    @Override
    public final void onErrorResponse(ApiError error) {
        LockScreenActivity.onEmptyResult(error);
    }
}
