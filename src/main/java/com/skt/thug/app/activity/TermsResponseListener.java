/*
 * Volley success listener that casts each response to JSONObject and hands it to the stored
 * activity's onGetAgreesResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class TermsResponseListener implements Response.Listener {
    public final TermsAndConditionsAgreementActivity activity;

    public TermsResponseListener(TermsAndConditionsAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        activity.onGetAgreesResponse((JSONObject) result);
    }
}
