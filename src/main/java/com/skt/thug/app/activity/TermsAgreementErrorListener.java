/*
 * Volley error listener that discards the VolleyError and calls onRequestError on the stored
 * activity, the same action as the other Terms error listeners.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TermsAgreementErrorListener implements Response.ErrorListener {
    public final TermsAndConditionsAgreementActivity activity;

    public TermsAgreementErrorListener(TermsAndConditionsAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onRequestError();
    }
}
