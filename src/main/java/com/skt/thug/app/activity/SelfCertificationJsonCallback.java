/*
 * Raw Volley listener that passes the name captured at construction and the response, cast to
 * JSONObject, to SelfCertificationActivity.handleCertifyResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import org.json.JSONObject;

public final class SelfCertificationJsonCallback implements Response.Listener {

    public final SelfCertificationActivity activity;
    /**
     * Captured because Volley hands the listener only the response; the value is fixed when the
     * request is built.
     */
    public final String name;

    public SelfCertificationJsonCallback(SelfCertificationActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onResponse(Object response) {
        SelfCertificationActivity.handleCertifyResponse(activity, name, (JSONObject) response);
    }
}
