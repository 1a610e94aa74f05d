/*
 * Stateless Volley error listener: it passes each failure to the static
 * PaymentBlockView.ignoreResultStatic.
 */
package kr.co.calroza.sk.payment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PaymentFailureCallback implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        PaymentBlockView.ignoreResultStatic(error);
    }
}
