/*
 * Volley error listener bound to one TodayFragment; each VolleyError goes with that fragment to
 * the static TodayFragment.bridgeUserConfigError.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UserConfigErrorListener implements Response.ErrorListener {
    public final TodayFragment target;

    public UserConfigErrorListener(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        TodayFragment.bridgeUserConfigError(this.target, volleyError);
    }
}
