package kr.co.calroza.sk.main.fragment;

import g2.Response;
import g2.VolleyError;

/**
 * Volley error listener that forwards today-usage failures to the captured UsageFragment.
 */
public final class FragmentErrorListenerD implements Response.ErrorListener {
    public final UsageFragment target;

    public FragmentErrorListenerD(UsageFragment usageFragment) {
        this.target = usageFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        UsageFragment.forwardTodayError(this.target, volleyError);
    }
}
