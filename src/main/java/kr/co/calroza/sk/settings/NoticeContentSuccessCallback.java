package kr.co.calroza.sk.settings;

import g2.p_2;

import org.json.JSONObject;

/**
 * Success callback for a notice content request, forwarded to onContentResponse.
 */
public final class NoticeContentSuccessCallback implements p_2.b_2 {
    public final NoticeActivity activity;

    public NoticeContentSuccessCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object value) {
        NoticeActivity.onContentResponse(activity, (JSONObject) value);
    }
}
