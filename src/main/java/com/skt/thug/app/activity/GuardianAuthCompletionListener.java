/*
 * Volley error listener that sends each request failure, with its stored activity, to
 * GuardianAuthActivity.handleRegisterError; it handles no success responses itself.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GuardianAuthCompletionListener implements Response.ErrorListener {
    public final GuardianAuthActivity activity;

    public GuardianAuthCompletionListener(GuardianAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        GuardianAuthActivity.handleRegisterError(activity, error);
    }
}
