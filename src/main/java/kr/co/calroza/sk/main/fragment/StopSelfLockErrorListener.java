/*
 * Stateless Volley error listener that passes each VolleyError to the static
 * TodayFragment.bridgeStopSelfLockError.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class StopSelfLockErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        TodayFragment.bridgeStopSelfLockError(volleyError);
    }
}
