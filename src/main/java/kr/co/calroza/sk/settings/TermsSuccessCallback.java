/*
 * Keeps the ServiceInfoActivity given at construction so that Volley's success callback, which
 * receives only the JSON body, can reach that instance through the static handler.
 */
package kr.co.calroza.sk.settings;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Success callback for the terms list request, forwarded to handleTermsResponse.
 */
public final class TermsSuccessCallback implements Response.Listener<JSONObject> {
    public final ServiceInfoActivity activity;

    public TermsSuccessCallback(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject value) {
        ServiceInfoActivity.handleTermsResponse(activity, value);
    }
}
