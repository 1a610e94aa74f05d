/*
 * Volley error listener that passes each request failure, together with its stored activity, to
 * the static TodayMealRegisterActivity.onSetSchoolMealInfoError.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SetSchoolMealErrorListener implements Response.ErrorListener {
    public final TodayMealRegisterActivity activity;

    public SetSchoolMealErrorListener(TodayMealRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TodayMealRegisterActivity.onSetSchoolMealInfoError(activity, error);
    }
}
