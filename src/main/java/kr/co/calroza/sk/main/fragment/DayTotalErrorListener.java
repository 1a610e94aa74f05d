/*
 * Volley error listener bound to one UsageFragment; each VolleyError goes with that fragment to
 * the static UsageFragment.forwardDayTotalError.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DayTotalErrorListener implements Response.ErrorListener {
    public final UsageFragment target;

    public DayTotalErrorListener(UsageFragment usageFragment) {
        this.target = usageFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        UsageFragment.forwardDayTotalError(this.target, volleyError);
    }
}
