package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Holds no activity. The error goes only to static LockScreenActivity.onEmptyResult.
 */
public final class LockScreenErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        LockScreenActivity.onEmptyResult(error);
    }
}
