/*
 * Carries a UsageFragment reference because Volley's success callback receives only the parsed
 * JSON body, and the static forwarding method needs the fragment instance to act on.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Success callback for the category request, forwarded to UsageFragment.forwardCategoryResponse.
 */
public final class CategoryResponseListener implements Response.Listener<JSONObject> {
    public final UsageFragment fragment;

    public CategoryResponseListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject value) {
        UsageFragment.forwardCategoryResponse(fragment, value);
    }
}
