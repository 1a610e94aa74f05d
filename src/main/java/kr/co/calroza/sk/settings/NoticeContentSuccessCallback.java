/*
 * Lets the static NoticeActivity.handleContentResponse act on one particular activity instance,
 * captured at construction, by passing it along with the parsed JSON body.
 */
package kr.co.calroza.sk.settings;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Success callback for a notice content request, forwarded to handleContentResponse.
 */
public final class NoticeContentSuccessCallback implements Response.Listener<JSONObject> {
    public final NoticeActivity activity;

    public NoticeContentSuccessCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject value) {
        NoticeActivity.handleContentResponse(activity, value);
    }
}
