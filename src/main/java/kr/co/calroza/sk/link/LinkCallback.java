/*
 * Volley error listener that passes each failed request's VolleyError straight to
 * LinkHandler.onRequestError.
 */
package kr.co.calroza.sk.link;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LinkCallback implements Response.ErrorListener {
    public LinkCallback() {
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        LinkHandler.onRequestError(volleyError);
    }
}
