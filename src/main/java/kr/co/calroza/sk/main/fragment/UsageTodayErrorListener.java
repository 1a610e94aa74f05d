/*
 * Volley error listener bound to one UsageFragment; each VolleyError goes with that fragment to
 * the static UsageFragment.forwardTodayError.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UsageTodayErrorListener implements Response.ErrorListener {
    public final UsageFragment target;

    public UsageTodayErrorListener(UsageFragment usageFragment) {
        this.target = usageFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        UsageFragment.forwardTodayError(this.target, volleyError);
    }
}
