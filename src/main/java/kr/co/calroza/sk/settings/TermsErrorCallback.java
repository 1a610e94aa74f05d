/*
 * Keeps the ServiceInfoActivity given at construction so that a Volley failure, which carries only
 * the VolleyError, can reach that instance through the static handler.
 */
package kr.co.calroza.sk.settings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the terms list request, forwarded to handleTermsError.
 */
public final class TermsErrorCallback implements Response.ErrorListener {
    public final ServiceInfoActivity activity;

    public TermsErrorCallback(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ServiceInfoActivity.handleTermsError(activity, error);
    }
}
