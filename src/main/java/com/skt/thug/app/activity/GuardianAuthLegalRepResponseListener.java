/*
 * Volley success listener that casts the reply to JSONObject and passes it to
 * GuardianAuthActivity.handleLegalRepResponse for the captured activity.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class GuardianAuthLegalRepResponseListener implements Response.Listener {

    public final GuardianAuthActivity activity;

    public GuardianAuthLegalRepResponseListener(GuardianAuthActivity guardianAuthActivity) {
        this.activity = guardianAuthActivity;
    }

    @Override
    public final void onResponse(Object response) {
        GuardianAuthActivity.handleLegalRepResponse(this.activity, (JSONObject) response);
    }
}
