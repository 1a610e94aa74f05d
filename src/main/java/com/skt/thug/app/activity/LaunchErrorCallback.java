/*
 * Sends the error of a failed Volley request to LaunchActivity.onNoticeRequestError on the
 * activity captured at construction.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LaunchErrorCallback implements Response.ErrorListener {
    public final LaunchActivity activity;

    public LaunchErrorCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kept separate from LaunchTokenErrorCallback, which routes token-request errors to
        // onTokenRequestError.
        activity.onNoticeRequestError(error);
    }
}
