/*
 * Captures GetAppUsageByDailyResponse as a Gson TypeToken, so onUsageResponse can pass its Type to
 * fromJson when parsing the reply.
 */
package com.skt.thug.app.activity;

import com.skt.thug.app.volley.parameter.GetAppUsageByDailyResponse;

import com.google.gson.reflect.TypeToken;

class UsageResponseType extends TypeToken<GetAppUsageByDailyResponse> {
    final StatisticsActivity activity;

    UsageResponseType(StatisticsActivity activity) {
        this.activity = activity;
    }
}
