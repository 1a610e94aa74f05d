package com.skt.thug.app.activity;

import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Captures a LaunchState when built, so the response handler receives that state together with the
 * JSONObject response.
 */
public final class LaunchSuccessListener implements Response.Listener {
    public final LaunchActivity activity;
    public final LaunchActivity.LaunchState launchState;

    public LaunchSuccessListener(LaunchActivity launchActivity, LaunchActivity.LaunchState launchState) {
        this.activity = launchActivity;
        this.launchState = launchState;
    }

    @Override
    public final void onResponse(Object obj) {
        LaunchActivity.handleSetSelfCertiResponse(this.activity, this.launchState, (JSONObject) obj);
    }
}
