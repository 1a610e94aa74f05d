/*
 * Passes a successful Volley JSON response to the static UsageFragment.forwardTopAppsResponse,
 * along with the fragment captured at construction.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

public final class TopAppsResponseListener implements Response.Listener<JSONObject> {
    public final UsageFragment fragment;

    public TopAppsResponseListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject value) {
        UsageFragment.forwardTopAppsResponse(fragment, value);
    }
}
