/*
 * Volley error listener that passes each request failure, with its stored activity, to the static
 * StatisticsActivity.onUsageError.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class StatisticsErrorListener implements Response.ErrorListener {
    public final StatisticsActivity activity;

    public StatisticsErrorListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StatisticsActivity.onUsageError(activity, error);
    }
}
