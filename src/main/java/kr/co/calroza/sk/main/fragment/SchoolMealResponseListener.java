/*
 * Passes the parsed JSON body of a successful Volley request, with the fragment captured at
 * construction, to the static MainSelfFragment.onSchoolMealResponse for processing.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Success callback for the school meal request.
 */
public final class SchoolMealResponseListener implements Response.Listener<JSONObject> {
    public final MainSelfFragment fragment;

    public SchoolMealResponseListener(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject value) {
        MainSelfFragment.onSchoolMealResponse(fragment, value);
    }
}
