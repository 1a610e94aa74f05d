package com.skt.thug.app.activity;

import com.android.volley.Response;

public final class LockScreenJsonStringCallback implements Response.Listener {

    public final LockScreenActivity activity;
    public final String mealType;
    public final String schoolId;

    public LockScreenJsonStringCallback(LockScreenActivity activity, String mealType, String schoolId) {
        this.activity = activity;
        this.mealType = mealType;
        this.schoolId = schoolId;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, not JSONObject; mealType and schoolId are captured
        // because the callback receives only the raw response.
        LockScreenActivity.onMealResponse(activity, mealType, schoolId, (String) response);
    }
}
