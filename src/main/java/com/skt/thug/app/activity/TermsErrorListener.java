/*
 * Volley error listener that sends each VolleyError, together with the
 * TermsAndConditionsViewActivity given at construction, to the static onAppConfigFailure.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TermsErrorListener implements Response.ErrorListener {
    public final TermsAndConditionsViewActivity activity;

    public TermsErrorListener(TermsAndConditionsViewActivity termsAndConditionsViewActivity) {
        this.activity = termsAndConditionsViewActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        TermsAndConditionsViewActivity.onAppConfigFailure(this.activity, error);
    }
}
