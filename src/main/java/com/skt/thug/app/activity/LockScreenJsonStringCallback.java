package com.skt.thug.app.activity;

import api.ApiCallbacks;

public final class LockScreenJsonStringCallback implements ApiCallbacks.ApiSuccessCallback {

    public final LockScreenActivity activity;
    public final String mealType;
    public final String schoolId;

    public LockScreenJsonStringCallback(LockScreenActivity activity, String mealType, String schoolId) {
        this.activity = activity;
        this.mealType = mealType;
        this.schoolId = schoolId;
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to String, not JSONObject; mealType and schoolId are captured
        // because the callback receives only the raw response.
        LockScreenActivity.onMealResponse(activity, mealType, schoolId, (String) response);
    }
}
