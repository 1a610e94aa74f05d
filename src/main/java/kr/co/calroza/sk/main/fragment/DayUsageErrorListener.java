/*
 * Volley error listener bound to one UsageFragment; each VolleyError goes with that fragment to
 * the static UsageFragment.forwardDayUsageError.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DayUsageErrorListener implements Response.ErrorListener {
    public final UsageFragment target;

    public DayUsageErrorListener(UsageFragment usageFragment) {
        this.target = usageFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        UsageFragment.forwardDayUsageError(this.target, volleyError);
    }
}
