/*
 * Gson type token for NoticeResponse, created in onNoticeResponse to give Gson the target type; it
 * keeps the activity passed in.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.NoticeResponse;

class LockScreenActivity$NoticeTypeToken extends TypeToken<NoticeResponse> {
    final LockScreenActivity activity;

    LockScreenActivity$NoticeTypeToken(LockScreenActivity activity) {
        this.activity = activity;
    }
}
