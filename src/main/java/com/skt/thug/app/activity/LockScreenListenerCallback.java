/*
 * Typed Volley listener, so it needs no cast. It passes each JSONObject response, with the
 * captured activity and NoticeCallback, to LockScreenActivity.onNoticeResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import org.json.JSONObject;

public final class LockScreenListenerCallback implements Response.Listener<JSONObject> {

    public final LockScreenActivity activity;
    /**
     * Captured at construction because Volley delivers only the response; LockScreenStringCallback
     * and LockScreenStringPairCallback are the two NoticeCallback types.
     */
    public final LockScreenActivity.NoticeCallback listener;

    public LockScreenListenerCallback(LockScreenActivity activity, LockScreenActivity.NoticeCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        LockScreenActivity.onNoticeResponse(activity, listener, response);
    }
}
