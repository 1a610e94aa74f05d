/*
 * Scroll listener bound to one TodayFragment that forwards the view and both scroll offset pairs
 * to the static bridgeBlockLayout.
 */
package kr.co.calroza.sk.main.fragment;

import android.view.View;

public final class ScrollListenerR implements View.OnScrollChangeListener {
    public final TodayFragment target;

    public ScrollListenerR(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        TodayFragment.bridgeBlockLayout(this.target, view, i, i2, i3, i4);
    }
}
