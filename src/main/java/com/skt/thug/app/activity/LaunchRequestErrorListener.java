/*
 * Volley error listener that passes each request failure, unchanged, to the stored
 * LaunchActivity's onLaunchRequestError.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LaunchRequestErrorListener implements Response.ErrorListener {
    public final LaunchActivity activity;

    public LaunchRequestErrorListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onLaunchRequestError(error);
    }
}
