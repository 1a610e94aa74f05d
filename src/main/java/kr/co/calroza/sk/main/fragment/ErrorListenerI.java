package kr.co.calroza.sk.main.fragment;

import g2.Response;
import g2.VolleyError;

/**
 * Volley error listener that forwards user-config failures to the captured TodayFragment.
 */
public final class ErrorListenerI implements Response.ErrorListener {
    public final TodayFragment target;

    public ErrorListenerI(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        TodayFragment.bridgeUserConfigError(this.target, volleyError);
    }
}
