package com.skt.thug.app.activity;

import network.ApiCallbacks;
import network.ApiError;

/**
 * Forwards request errors, with the bound activity, to LaunchActivity.onSelfCertiRequestError.
 */
public final class LaunchErrorListener implements ApiCallbacks.ApiErrorCallback {
    public final LaunchActivity activity;

    public LaunchErrorListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onErrorResponse(ApiError error) {
        LaunchActivity.onSelfCertiRequestError(this.activity, error);
    }
}
