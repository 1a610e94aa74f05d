package com.skt.thug.app.activity;

import api.ApiCallbacks;
import api.ApiError;

public final class LockScreenErrorListener2 implements ApiCallbacks.ApiErrorCallback {

    public final LockScreenActivity activity;

    public LockScreenErrorListener2(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        // Errors are routed to onFetchDone, so the fetch-finished step runs on failure as well.
        LockScreenActivity.onFetchDone(activity, error);
    }
}
