package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.skt.thug.app.volley.parameter.model.NeisSchool;

import org.json.JSONObject;

/**
 * Hands the school registration's answer, with the school that was sent, to
 * TodayMealRegisterActivity.onSetSchoolMealInfoResponse.
 */
public final class TodayMealRegisterResponseListener implements Response.Listener<JSONObject> {
    public final TodayMealRegisterActivity activity;
    public final NeisSchool school;

    public TodayMealRegisterResponseListener(TodayMealRegisterActivity activity, NeisSchool school) {
        this.activity = activity;
        this.school = school;
    }

    @Override
    public void onResponse(JSONObject response) {
        TodayMealRegisterActivity.onSetSchoolMealInfoResponse(activity, school, response);
    }
}
