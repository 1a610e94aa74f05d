package com.skt.thug.app.activity;

import api.ApiCallbacks;

public final class TodayMealRegisterStringCallback implements ApiCallbacks.ApiSuccessCallback {

    public final TodayMealRegisterActivity activity;
    public final String schoolId;

    public TodayMealRegisterStringCallback(TodayMealRegisterActivity activity, String schoolId) {
        this.activity = activity;
        this.schoolId = schoolId;
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to String; schoolId is captured because the success callback
        // receives only the raw response.
        TodayMealRegisterActivity.handleSchoolInfoResponse(activity, schoolId, (String) response);
    }
}
