/*
 * Forwards a Volley success reply, cast to JSONObject, to BlockActivity.handleBlockResponse. It
 * passes along the flag and name captured when the request was made, so each request reports its
 * own values.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class BlockResponseListener implements Response.Listener {

    public final BlockActivity activity;

    public final boolean flag;

    public final String name;

    public BlockResponseListener(BlockActivity blockActivity, boolean flag, String name) {
        this.activity = blockActivity;
        this.flag = flag;
        this.name = name;
    }

    @Override
    public final void onResponse(Object response) {
        BlockActivity.handleBlockResponse(this.activity, this.flag, this.name, (JSONObject) response);
    }
}
