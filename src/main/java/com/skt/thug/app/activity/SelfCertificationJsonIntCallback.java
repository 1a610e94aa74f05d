/*
 * Raw Volley listener that passes an int captured at construction and the response, cast to
 * JSONObject, to SelfCertificationActivity.handleAppUsageResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import org.json.JSONObject;

public final class SelfCertificationJsonIntCallback implements Response.Listener {

    public final SelfCertificationActivity activity;
    /**
     * Final, so the value given when the request is created travels unchanged to the response
     * handler.
     */
    public final int code;

    public SelfCertificationJsonIntCallback(SelfCertificationActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onResponse(Object response) {
        SelfCertificationActivity.handleAppUsageResponse(activity, code, (JSONObject) response);
    }
}
