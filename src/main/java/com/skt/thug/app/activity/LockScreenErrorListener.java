package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Holds no activity. The error goes only to static LockScreenActivity.onPopupError.
 */
public final class LockScreenErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        LockScreenActivity.onPopupError(error);
    }
}
