/*
 * Volley success listener that passes the bound DeleteInfoActivity, a boolean fixed at
 * construction and the JSONObject response to the static handleAppDeleteResponse.
 */
package com.skt.thug.app.activity;

import org.json.JSONObject;
import com.android.volley.Response;

public final class DeleteInfoResponseListener implements Response.Listener {
    public final DeleteInfoActivity activity;
    public final boolean flag;

    public DeleteInfoResponseListener(DeleteInfoActivity deleteInfoActivity, boolean z) {
        this.activity = deleteInfoActivity;
        // The flag is captured when the listener is built, so the handler sees the value from
        // request time, not later state.
        this.flag = z;
    }

    @Override
    public final void onResponse(Object obj) {
        DeleteInfoActivity.handleAppDeleteResponse(this.activity, this.flag, (JSONObject) obj);
    }
}
