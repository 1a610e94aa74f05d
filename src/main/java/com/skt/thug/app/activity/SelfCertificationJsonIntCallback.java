package com.skt.thug.app.activity;

import api.ApiCallbacks;
import org.json.JSONObject;

public final class SelfCertificationJsonIntCallback implements ApiCallbacks.ApiSuccessCallback {

    public final SelfCertificationActivity activity;
    public final int code;

    public SelfCertificationJsonIntCallback(SelfCertificationActivity activity, int code) {
        this.activity = activity;
        // The code is captured at construction because the success callback receives only the
        // response; it is passed back unchanged.
        this.code = code;
    }

    @Override
    public void onSuccess(Object response) {
        SelfCertificationActivity.handleAppUsageResponse(activity, code, (JSONObject) response);
    }
}
