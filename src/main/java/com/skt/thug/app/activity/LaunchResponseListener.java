/*
 * Volley success listener that casts each response to JSONObject and hands it to the stored
 * LaunchActivity's handleLaunchResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class LaunchResponseListener implements Response.Listener {
    public final LaunchActivity activity;

    public LaunchResponseListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        activity.handleLaunchResponse((JSONObject) response);
    }
}
