/*
 * Volley success listener that casts each response to JSONObject and hands it, with the stored
 * activity, to GuardianAuthActivity.handleAuthCodeResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class GuardianAuthResponseListener implements Response.Listener {
    public final GuardianAuthActivity activity;

    public GuardianAuthResponseListener(GuardianAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        GuardianAuthActivity.handleAuthCodeResponse(activity, (JSONObject) result);
    }
}
