/*
 * Sends errors from the token request to LaunchActivity.onTokenRequestError on the activity
 * captured at construction.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LaunchTokenErrorCallback implements Response.ErrorListener {
    public final LaunchActivity activity;

    public LaunchTokenErrorCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kept apart from LaunchErrorCallback, which routes notice-request errors elsewhere.
        activity.onTokenRequestError(error);
    }
}
