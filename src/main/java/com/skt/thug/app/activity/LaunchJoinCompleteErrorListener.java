/*
 * Volley error listener that routes the VolleyError to LaunchActivity.onGuardianRequestError on
 * the activity captured at construction.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LaunchJoinCompleteErrorListener implements Response.ErrorListener {

    public final LaunchActivity activity;

    public LaunchJoinCompleteErrorListener(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.onGuardianRequestError(error);
    }
}
