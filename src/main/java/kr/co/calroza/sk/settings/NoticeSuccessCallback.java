package kr.co.calroza.sk.settings;

import g2.p_2;

import org.json.JSONObject;

/**
 * Success callback for the notice list request; the response is cast to JSONObject.
 */
public final class NoticeSuccessCallback implements p_2.b_2 {
    public final NoticeActivity activity;

    public NoticeSuccessCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object value) {
        NoticeActivity.onListResponse(activity, (JSONObject) value);
    }
}
