/*
 * Volley success listener that casts the response Object to JSONObject and passes it, with the
 * bound TermsAndConditionsViewActivity, to the static onAppConfigResponse.
 */
package com.skt.thug.app.activity;

import org.json.JSONObject;
import com.android.volley.Response;

public final class TermsSuccessListener implements Response.Listener {
    public final TermsAndConditionsViewActivity activity;

    public TermsSuccessListener(TermsAndConditionsViewActivity termsAndConditionsViewActivity) {
        this.activity = termsAndConditionsViewActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        TermsAndConditionsViewActivity.onAppConfigResponse(this.activity, (JSONObject) obj);
    }
}
