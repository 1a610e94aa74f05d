/*
 * Volley success listener that casts each response to JSONObject and passes it with the stored
 * activity to PersonalInformationUsageHistoryActivity.dispatchResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class UsageHistorySuccessListener implements Response.Listener {
    public final PersonalInformationUsageHistoryActivity activity;

    public UsageHistorySuccessListener(PersonalInformationUsageHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        PersonalInformationUsageHistoryActivity.dispatchResponse(activity, (JSONObject) result);
    }
}
