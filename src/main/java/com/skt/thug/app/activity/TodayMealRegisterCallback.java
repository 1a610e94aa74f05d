package com.skt.thug.app.activity;

import api.ApiCallbacks;
import api.ApiError;

public final class TodayMealRegisterCallback implements ApiCallbacks.ApiErrorCallback {

    public final TodayMealRegisterActivity activity;

    public TodayMealRegisterCallback(TodayMealRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        // Receives only the error; no school identifier is captured, unlike the success callback.
        TodayMealRegisterActivity.onSetSchoolMealError(activity, error);
    }
}
