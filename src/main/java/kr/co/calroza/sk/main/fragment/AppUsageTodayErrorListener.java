/*
 * Volley error listener bound to one TodayFragment; each VolleyError goes with that fragment to
 * the static TodayFragment.bridgeAppUsageTodayError.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AppUsageTodayErrorListener implements Response.ErrorListener {
    public final TodayFragment target;

    public AppUsageTodayErrorListener(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        TodayFragment.bridgeAppUsageTodayError(this.target, volleyError);
    }
}
