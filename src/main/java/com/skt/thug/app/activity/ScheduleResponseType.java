/*
 * Gson type token that handleScheduleResponse passes to fromJson to parse GetScheduleResponse.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.retroit.GetScheduleResponse;

class ScheduleResponseType extends TypeToken<GetScheduleResponse> {
    final ScheduleActivity activity;

    ScheduleResponseType(ScheduleActivity activity) {
        this.activity = activity;
    }
}
