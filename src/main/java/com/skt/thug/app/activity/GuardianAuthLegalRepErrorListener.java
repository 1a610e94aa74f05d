/*
 * Volley error listener that hands each VolleyError unchanged to
 * GuardianAuthActivity.handleLegalRepError for the activity captured at construction.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GuardianAuthLegalRepErrorListener implements Response.ErrorListener {

    public final GuardianAuthActivity activity;

    public GuardianAuthLegalRepErrorListener(GuardianAuthActivity guardianAuthActivity) {
        this.activity = guardianAuthActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        GuardianAuthActivity.handleLegalRepError(this.activity, error);
    }
}
