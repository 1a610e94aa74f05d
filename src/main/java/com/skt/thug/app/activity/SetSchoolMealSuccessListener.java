/*
 * Volley success listener that keeps a NeisSchool captured at construction and, on each response,
 * passes the activity, that school and the JSONObject-cast result to onSetSchoolMealInfoResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.skt.thug.app.volley.parameter.model.NeisSchool;

import org.json.JSONObject;

public final class SetSchoolMealSuccessListener implements Response.Listener {
    public final TodayMealRegisterActivity activity;
    public final NeisSchool school;

    public SetSchoolMealSuccessListener(TodayMealRegisterActivity activity, NeisSchool school) {
        this.activity = activity;
        this.school = school;
    }

    @Override
    public void onResponse(Object result) {
        TodayMealRegisterActivity.onSetSchoolMealInfoResponse(activity, school, (JSONObject) result);
    }
}
