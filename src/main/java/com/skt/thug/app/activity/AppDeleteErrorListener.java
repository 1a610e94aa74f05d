/*
 * Passes the error of a failed Volley request to the static DeleteInfoActivity.discardResult and
 * keeps no state of its own.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AppDeleteErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        DeleteInfoActivity.discardResult(error);
    }
}
