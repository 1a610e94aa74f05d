/*
 * Volley success listener that casts the reply to JSONObject and passes it with the terms key
 * given at construction to onTermsDetailsResponse, so each reply is matched to the terms it was
 * requested for.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class TermsDetailsResponseListener implements Response.Listener {

    public final TermsAndConditionsAgreementActivity activity;

    public final String termsKey;

    public TermsDetailsResponseListener(TermsAndConditionsAgreementActivity termsAndConditionsAgreementActivity, String termsKey) {
        this.activity = termsAndConditionsAgreementActivity;
        this.termsKey = termsKey;
    }

    @Override
    public final void onResponse(Object response) {
        this.activity.onTermsDetailsResponse(this.termsKey, (JSONObject) response);
    }
}
