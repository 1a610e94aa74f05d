/*
 * Volley success listener that casts the reply to JSONObject and passes it, with the captured
 * activity and success callback, to ScheduleActivity.handleScheduleResponse. What happens on
 * success is decided by the callback given per request.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

import org.json.JSONObject;

import app.api.ApiResponseHelper;

public final class ScheduleResponseListener implements Response.Listener {

    public final ApiResponseHelper.SuccessCallback callback;

    public final ScheduleActivity activity;

    public ScheduleResponseListener(ScheduleActivity scheduleActivity, ApiResponseHelper.SuccessCallback successCallback) {
        this.activity = scheduleActivity;
        this.callback = successCallback;
    }

    @Override
    public final void onResponse(Object response) {
        ScheduleActivity.handleScheduleResponse(this.activity, this.callback, (JSONObject) response);
    }
}
