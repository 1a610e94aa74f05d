package kr.co.calroza.sk.main;

import network.ApiCallbacks;
import network.ApiError;

/**
 * Passes the ApiError unchanged to AppConfigLoader.onNativeAccessFailed.
 */
public final class NativeAccessErrorListener implements ApiCallbacks.ApiErrorCallback {
    @Override
    public final void onFailure(ApiError apiError) {
        AppConfigLoader.onNativeAccessFailed(apiError);
    }
}
