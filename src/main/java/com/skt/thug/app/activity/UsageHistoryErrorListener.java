/*
 * Volley error listener that passes each request failure, with its stored activity, to the static
 * PersonalInformationUsageHistoryActivity.dispatchRequestError, unchanged.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UsageHistoryErrorListener implements Response.ErrorListener {
    public final PersonalInformationUsageHistoryActivity activity;

    public UsageHistoryErrorListener(PersonalInformationUsageHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PersonalInformationUsageHistoryActivity.dispatchRequestError(activity, error);
    }
}
