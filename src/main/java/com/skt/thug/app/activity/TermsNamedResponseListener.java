/*
 * Volley success listener that keeps a service name captured at construction and passes it, with
 * the JSONObject-cast response, to the activity's onServiceMessageResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class TermsNamedResponseListener implements Response.Listener {
    public final TermsAndConditionsAgreementActivity activity;
    public final String serviceName;

    public TermsNamedResponseListener(TermsAndConditionsAgreementActivity activity, String serviceName) {
        this.activity = activity;
        this.serviceName = serviceName;
    }

    @Override
    public void onResponse(Object result) {
        activity.onServiceMessageResponse(serviceName, (JSONObject) result);
    }
}
