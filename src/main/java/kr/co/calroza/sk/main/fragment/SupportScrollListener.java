/*
 * Scroll listener bound to one SupportMenuFragment; it goes through the public
 * dispatchScrollChanged because notifyScrollChanged is private, passing the view and both scroll
 * offset pairs.
 */
package kr.co.calroza.sk.main.fragment;

import android.view.View;

public final class SupportScrollListener implements View.OnScrollChangeListener {
    public final SupportMenuFragment target;

    public SupportScrollListener(SupportMenuFragment supportMenuFragment) {
        this.target = supportMenuFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        SupportMenuFragment.dispatchScrollChanged(this.target, view, i, i2, i3, i4);
    }
}
