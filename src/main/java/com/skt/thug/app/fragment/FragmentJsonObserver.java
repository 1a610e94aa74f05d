/*
 * Implements Volley's success listener, forwarding the JSONObject and the captured fragment to
 * onCategoryResponse. Its error counterpart is FragmentErrorCallback, which calls onCategoryError,
 * so each category request needs both.
 */
package com.skt.thug.app.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Passes the category response to AppUsageFragment.
 */
public final class FragmentJsonObserver implements Response.Listener<JSONObject> {
    public final AppUsageFragment fragment;

    public FragmentJsonObserver(AppUsageFragment appUsageFragment) {
        this.fragment = appUsageFragment;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        AppUsageFragment.onCategoryResponse(this.fragment, obj);
    }
}
