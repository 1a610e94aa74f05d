package com.skt.thug.app.activity;

import network.ApiCallbacks;
import network.ApiError;

/**
 * Stateless. Every error is passed only to static DeleteInfoActivity.discardResultAlt.
 */
public final class DeleteInfoErrorListener implements ApiCallbacks.ApiErrorCallback {
    @Override
    public final void onErrorResponse(ApiError error) {
        DeleteInfoActivity.discardResultAlt(error);
    }
}
