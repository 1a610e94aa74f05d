package kr.co.calroza.sk.main.fragment;

import g2.Response;
import g2.VolleyError;

/**
 * Volley error listener that forwards day-total failures to the captured UsageFragment.
 */
public final class FragmentErrorListenerB implements Response.ErrorListener {
    public final UsageFragment target;

    public FragmentErrorListenerB(UsageFragment usageFragment) {
        this.target = usageFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        UsageFragment.forwardDayTotalError(this.target, volleyError);
    }
}
