package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands a failed school registration to TodayMealRegisterActivity.onSetSchoolMealInfoError.
 */
public final class TodayMealRegisterErrorListener implements Response.ErrorListener {
    public final TodayMealRegisterActivity activity;

    public TodayMealRegisterErrorListener(TodayMealRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TodayMealRegisterActivity.onSetSchoolMealInfoError(activity, error);
    }
}
