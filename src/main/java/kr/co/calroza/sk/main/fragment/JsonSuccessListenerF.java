package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Forwards the Volley JSONObject response to bridgeCategoryResponse.
 */
public final class JsonSuccessListenerF implements Response.Listener<JSONObject> {
    public final TodayFragment target;

    public JsonSuccessListenerF(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        TodayFragment.bridgeCategoryResponse(this.target, obj);
    }
}
