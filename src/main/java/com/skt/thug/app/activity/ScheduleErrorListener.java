/*
 * Volley error listener that hands the VolleyError to ScheduleActivity.onRequestFinished, so a
 * failed request goes through that method.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ScheduleErrorListener implements Response.ErrorListener {

    public final ScheduleActivity activity;

    public ScheduleErrorListener(ScheduleActivity scheduleActivity) {
        this.activity = scheduleActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ScheduleActivity.onRequestFinished(this.activity, error);
    }
}
