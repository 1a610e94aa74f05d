/*
 * Volley success listener that carries a UsageFragment and an ApiResponseHelper.SuccessCallback
 * fixed at construction, and passes both with each JSONObject reply to
 * UsageFragment.forwardDayTotalResponse.
 */
package kr.co.calroza.sk.main.fragment;

import app.api.ApiResponseHelper;

import com.android.volley.Response;

import org.json.JSONObject;

public final class BlockResponseCallback implements Response.Listener<JSONObject> {
    public final ApiResponseHelper.SuccessCallback callback;
    public final UsageFragment target;

    public BlockResponseCallback(UsageFragment usageFragment, ApiResponseHelper.SuccessCallback successCallback) {
        this.target = usageFragment;
        this.callback = successCallback;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        UsageFragment.forwardDayTotalResponse(this.target, this.callback, obj);
    }
}
