/*
 * Volley error listener that passes each request failure and its stored activity, unchanged and
 * unlogged, to GuardianAuthActivity.handleAuthCodeFailure.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GuardianAuthErrorListener implements Response.ErrorListener {
    public final GuardianAuthActivity activity;

    public GuardianAuthErrorListener(GuardianAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        GuardianAuthActivity.handleAuthCodeFailure(activity, error);
    }
}
