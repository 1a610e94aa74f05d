/*
 * Sends a Volley error, with the activity captured at construction, to the static
 * TodayMealRegisterActivity.onSchoolInfoError.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TodayMealRegisterCallback implements Response.ErrorListener {

    public final TodayMealRegisterActivity activity;

    public TodayMealRegisterCallback(TodayMealRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // TodayMealRegisterStringCallback handles the success side of the same school-info
        // request.
        TodayMealRegisterActivity.onSchoolInfoError(activity, error);
    }
}
