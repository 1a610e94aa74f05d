/*
 * Forwards a Volley request error to the static ServiceInfoActivity.handleTermsDetailsError, along
 * with the activity captured at construction, so that instance handles the failure.
 */
package kr.co.calroza.sk.settings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TermsDetailsErrorCallback implements Response.ErrorListener {
    public final ServiceInfoActivity activity;

    public TermsDetailsErrorCallback(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ServiceInfoActivity.handleTermsDetailsError(activity, error);
    }
}
