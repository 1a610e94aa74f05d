/*
 * Volley error listener that sends each failed request's VolleyError to the bound LaunchActivity's
 * instance method onSelfCertiRequestError.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LaunchErrorListener implements Response.ErrorListener {
    public final LaunchActivity activity;

    public LaunchErrorListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.onSelfCertiRequestError(error);
    }
}
