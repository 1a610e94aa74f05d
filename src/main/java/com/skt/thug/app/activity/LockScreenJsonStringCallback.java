package com.skt.thug.app.activity;

import com.android.volley.Response;

public final class LockScreenJsonStringCallback implements Response.Listener<String> {

    public final LockScreenActivity activity;
    public final String url;
    public final String date;

    public LockScreenJsonStringCallback(LockScreenActivity activity, String url, String date) {
        this.activity = activity;
        this.url = url;
        this.date = date;
    }

    @Override
    public void onResponse(String response) {
        // The response is the raw text of the meal request; the url and the requested date are
        // captured because the callback receives only the response.
        LockScreenActivity.onMealResponse(activity, url, date, response);
    }
}
