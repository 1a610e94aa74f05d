/*
 * Volley error callback that holds no state and sends each failure's VolleyError only to the
 * static DeleteInfoActivity.discardResultAlt.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DeleteInfoErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        DeleteInfoActivity.discardResultAlt(error);
    }
}
