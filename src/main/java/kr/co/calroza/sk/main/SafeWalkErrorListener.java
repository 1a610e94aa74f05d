package kr.co.calroza.sk.main;

import network.ApiCallbacks;
import network.ApiError;

/**
 * Passes the ApiError unchanged to AppConfigLoader.onSafeWalkFailed.
 */
public final class SafeWalkErrorListener implements ApiCallbacks.ApiErrorCallback {
    @Override
    public final void onFailure(ApiError apiError) {
        AppConfigLoader.onSafeWalkFailed(apiError);
    }
}
