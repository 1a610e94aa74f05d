package com.skt.thug.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LockScreenMealErrorListener implements Response.ErrorListener {

    public final LockScreenActivity activity;

    public LockScreenMealErrorListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors of the meal request go to onMealError, which hides the progress and shows the
        // server error dialog.
        LockScreenActivity.onMealError(activity, error);
    }
}
