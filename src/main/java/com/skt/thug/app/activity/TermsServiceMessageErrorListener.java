/*
 * Volley error listener that drops the VolleyError's details and calls onRequestError on the
 * stored TermsAndConditionsAgreementActivity.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TermsServiceMessageErrorListener implements Response.ErrorListener {
    public final TermsAndConditionsAgreementActivity activity;

    public TermsServiceMessageErrorListener(TermsAndConditionsAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onRequestError();
    }
}
