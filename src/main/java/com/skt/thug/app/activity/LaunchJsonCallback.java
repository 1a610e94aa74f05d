package com.skt.thug.app.activity;

import api.ApiCallbacks;
import org.json.JSONObject;

public final class LaunchJsonCallback implements ApiCallbacks.ApiSuccessCallback {
    public final LaunchActivity activity;

    public LaunchJsonCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a JSONObject or null; any other type throws ClassCastException
        // before handleNoticeResponse.
        LaunchActivity.handleNoticeResponse(activity, (JSONObject) response);
    }
}
