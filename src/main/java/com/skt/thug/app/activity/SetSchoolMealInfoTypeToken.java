/*
 * Gson TypeToken subclass for SetSchoolMealInfoResponse. Subclassing lets getType() read the
 * generic argument at runtime for Gson.fromJson.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.SetSchoolMealInfoResponse;

class SetSchoolMealInfoTypeToken extends TypeToken<SetSchoolMealInfoResponse> {
    final TodayMealRegisterActivity activity;

    SetSchoolMealInfoTypeToken(TodayMealRegisterActivity activity) {
        this.activity = activity;
    }
}
