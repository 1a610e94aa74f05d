/*
 * Volley error listener bound to one TodayFragment; each VolleyError goes with that fragment to
 * the static TodayFragment.bridgeCategoryError.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AppUsageCategoryErrorListener implements Response.ErrorListener {
    public final TodayFragment target;

    public AppUsageCategoryErrorListener(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        TodayFragment.bridgeCategoryError(this.target, volleyError);
    }
}
