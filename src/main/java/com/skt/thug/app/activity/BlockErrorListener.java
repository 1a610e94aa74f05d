package com.skt.thug.app.activity;

import network.ApiCallbacks;
import network.ApiError;

/**
 * Forwards every request error, with the activity it was built for, to
 * BlockActivity.onRequestError.
 */
public final class BlockErrorListener implements ApiCallbacks.ApiErrorCallback {
    public final BlockActivity activity;

    public BlockErrorListener(BlockActivity blockActivity) {
        this.activity = blockActivity;
    }

    @Override
    public final void onErrorResponse(ApiError error) {
        BlockActivity.onRequestError(this.activity, error);
    }
}
