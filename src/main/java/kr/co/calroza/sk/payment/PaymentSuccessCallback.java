/*
 * Hands a successful Volley JSON response to PaymentBlockView.handleBlockResponse, together with
 * the flag, Context and view fixed at construction.
 */
package kr.co.calroza.sk.payment;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public final class PaymentSuccessCallback implements Response.Listener<JSONObject> {
    public final Context context;
    public final boolean enabled;
    public final PaymentBlockView blockView;

    /**
     * Arguments arrive in the order handleBlockResponse takes them: flag, context, view.
     */
    public PaymentSuccessCallback(boolean enabled, Context context, PaymentBlockView blockView) {
        this.enabled = enabled;
        this.context = context;
        this.blockView = blockView;
    }

    @Override
    public final void onResponse(JSONObject value) {
        PaymentBlockView.handleBlockResponse(enabled, context, blockView, value);
    }
}
