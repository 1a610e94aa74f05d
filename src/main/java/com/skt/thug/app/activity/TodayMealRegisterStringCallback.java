/*
 * Raw Volley listener that passes the school id captured at construction and the response, cast to
 * String, to TodayMealRegisterActivity.onSchoolInfoResponse.
 */
package com.skt.thug.app.activity;

import com.android.volley.Response;

public final class TodayMealRegisterStringCallback implements Response.Listener {

    public final TodayMealRegisterActivity activity;
    /**
     * Captured because Volley gives the listener only the response, so the handler learns which
     * school was requested from this field.
     */
    public final String schoolId;

    public TodayMealRegisterStringCallback(TodayMealRegisterActivity activity, String schoolId) {
        this.activity = activity;
        this.schoolId = schoolId;
    }

    @Override
    public void onResponse(Object response) {
        TodayMealRegisterActivity.onSchoolInfoResponse(activity, schoolId, (String) response);
    }
}
