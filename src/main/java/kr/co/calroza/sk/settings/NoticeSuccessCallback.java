/*
 * Passes the parsed JSON body of a successful Volley request to the static
 * NoticeActivity.handleListResponse, together with the activity captured at construction.
 */
package kr.co.calroza.sk.settings;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Success callback for the notice list request.
 */
public final class NoticeSuccessCallback implements Response.Listener<JSONObject> {
    public final NoticeActivity activity;

    public NoticeSuccessCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject value) {
        NoticeActivity.handleListResponse(activity, value);
    }
}
