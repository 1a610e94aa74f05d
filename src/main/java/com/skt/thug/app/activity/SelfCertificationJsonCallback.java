package com.skt.thug.app.activity;

import api.ApiCallbacks;
import org.json.JSONObject;

public final class SelfCertificationJsonCallback implements ApiCallbacks.ApiSuccessCallback {

    public final SelfCertificationActivity activity;
    public final String name;

    public SelfCertificationJsonCallback(SelfCertificationActivity activity, String name) {
        this.activity = activity;
        // The name is captured here because the success callback gets only the response, not
        // request details.
        this.name = name;
    }

    @Override
    public void onSuccess(Object response) {
        SelfCertificationActivity.handleCertifyResponse(activity, name, (JSONObject) response);
    }
}
