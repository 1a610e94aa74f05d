/*
 * Raw Volley listener that casts each response to JSONObject and passes it to
 * LaunchActivity.handleNoticeResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import org.json.JSONObject;

public final class LaunchJsonCallback implements Response.Listener {
    public final LaunchActivity activity;

    public LaunchJsonCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a JSONObject throws ClassCastException here.
        activity.handleNoticeResponse((JSONObject) response);
    }
}
