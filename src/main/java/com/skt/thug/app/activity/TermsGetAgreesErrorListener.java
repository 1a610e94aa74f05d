/*
 * Volley error listener for loading agreements; it ignores the VolleyError details and calls
 * onRequestError on the captured activity.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TermsGetAgreesErrorListener implements Response.ErrorListener {

    public final TermsAndConditionsAgreementActivity activity;

    public TermsGetAgreesErrorListener(TermsAndConditionsAgreementActivity termsAndConditionsAgreementActivity) {
        this.activity = termsAndConditionsAgreementActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.onRequestError();
    }
}
