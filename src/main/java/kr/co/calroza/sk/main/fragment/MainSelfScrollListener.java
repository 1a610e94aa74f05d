/*
 * Scroll listener bound to one MainSelfFragment that forwards the view and both scroll offset
 * pairs to the static onScrollPositionChanged.
 */
package kr.co.calroza.sk.main.fragment;

import android.view.View;

public final class MainSelfScrollListener implements View.OnScrollChangeListener {
    public final MainSelfFragment target;

    public MainSelfScrollListener(MainSelfFragment mainSelfFragment) {
        this.target = mainSelfFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        MainSelfFragment.onScrollPositionChanged(this.target, view, i, i2, i3, i4);
    }
}
