/*
 * Volley success listener that casts the reply to JSONObject and calls
 * LaunchActivity.handleJoinCompleteResponse with it and the flag fixed when the request was made.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class LaunchJoinCompleteResponseListener implements Response.Listener {

    public final LaunchActivity activity;

    public final boolean flag;

    public LaunchJoinCompleteResponseListener(LaunchActivity launchActivity, boolean flag) {
        this.activity = launchActivity;
        this.flag = flag;
    }

    @Override
    public final void onResponse(Object response) {
        this.activity.handleJoinCompleteResponse(this.flag, (JSONObject) response);
    }
}
