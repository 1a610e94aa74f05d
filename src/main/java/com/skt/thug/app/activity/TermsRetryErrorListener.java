/*
 * Volley error listener that ignores the VolleyError and calls onRequestError on the stored
 * TermsAndConditionsAgreementActivity.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TermsRetryErrorListener implements Response.ErrorListener {
    public final TermsAndConditionsAgreementActivity activity;

    public TermsRetryErrorListener(TermsAndConditionsAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onRequestError();
    }
}
