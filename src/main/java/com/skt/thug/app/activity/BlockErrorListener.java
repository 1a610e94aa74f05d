/*
 * Volley error callback that passes a failed request's VolleyError, together with the
 * BlockActivity given at construction, to the static BlockActivity.onRequestError.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class BlockErrorListener implements Response.ErrorListener {
    public final BlockActivity activity;

    public BlockErrorListener(BlockActivity blockActivity) {
        this.activity = blockActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        BlockActivity.onRequestError(this.activity, error);
    }
}
