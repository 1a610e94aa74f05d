/*
 * Volley success listener that captures a phone number at construction and, on each response,
 * casts the result to JSONObject and passes activity, number and JSON to
 * handleRegisterGuardianResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class GuardianAuthNamedResponseListener implements Response.Listener {
    public final GuardianAuthActivity activity;
    public final String phoneNumber;

    public GuardianAuthNamedResponseListener(GuardianAuthActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResponse(Object result) {
        GuardianAuthActivity.handleRegisterGuardianResponse(activity, phoneNumber, (JSONObject) result);
    }
}
