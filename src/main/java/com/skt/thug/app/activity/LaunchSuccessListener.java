package com.skt.thug.app.activity;

import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Captures a success callback when built, so the response handler receives it together with the
 * JSONObject response.
 */
public final class LaunchSuccessListener implements Response.Listener {
    public final LaunchActivity activity;
    public final LaunchActivity.SuccessCallback launchState;

    public LaunchSuccessListener(LaunchActivity launchActivity, LaunchActivity.SuccessCallback launchState) {
        this.activity = launchActivity;
        this.launchState = launchState;
    }

    @Override
    public final void onResponse(Object obj) {
        this.activity.handleSetSelfCertiResponse(this.launchState, (JSONObject) obj);
    }
}
