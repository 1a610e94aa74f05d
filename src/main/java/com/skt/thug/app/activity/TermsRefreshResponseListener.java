/*
 * Volley success listener that casts each response to JSONObject and hands it to the stored
 * activity's onSetAgreesResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class TermsRefreshResponseListener implements Response.Listener {
    public final TermsAndConditionsAgreementActivity activity;

    public TermsRefreshResponseListener(TermsAndConditionsAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        activity.onSetAgreesResponse((JSONObject) result);
    }
}
