/*
 * Volley success listener that casts each response to JSONObject and passes it with the stored
 * activity and the isWeek flag fixed at construction to onUsageResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

public final class StatisticsResponseListener implements Response.Listener {
    public final StatisticsActivity activity;
    public final boolean isWeek;

    public StatisticsResponseListener(StatisticsActivity activity, boolean isWeek) {
        this.activity = activity;
        this.isWeek = isWeek;
    }

    @Override
    public void onResponse(Object result) {
        StatisticsActivity.onUsageResponse(activity, isWeek, (JSONObject) result);
    }
}
