/*
 * Serves as the Volley success listener whose JSONObject reaches onDailyResponse along with the
 * captured fragment. Failures of the same request type go through FragmentResultCallback to
 * onDailyError.
 */
package com.skt.thug.app.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Passes the daily response to AppUsageFragment.
 */
public final class FragmentJsonCallback implements Response.Listener<JSONObject> {
    public final AppUsageFragment fragment;

    public FragmentJsonCallback(AppUsageFragment appUsageFragment) {
        this.fragment = appUsageFragment;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        AppUsageFragment.onDailyResponse(this.fragment, obj);
    }
}
