/*
 * Gson TypeToken subclass for NeisSchoolInfoResponse. Subclassing lets getType() read the generic
 * argument at runtime for Gson.fromJson.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.NeisSchoolInfoResponse;

class SchoolInfoTypeToken extends TypeToken<NeisSchoolInfoResponse> {
    final TodayMealRegisterActivity activity;

    SchoolInfoTypeToken(TodayMealRegisterActivity activity) {
        this.activity = activity;
    }
}
