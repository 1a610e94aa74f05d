/*
 * Sends each emitted value, cast to Integer, to ScheduleDailyFragment.onPositionChanged along with
 * the fragment captured at construction.
 */
package com.skt.thug.app.fragment;

import androidx.lifecycle.Observer;

public final class SearchIntegerObserver implements Observer {
    public final ScheduleDailyFragment fragment;

    public SearchIntegerObserver(ScheduleDailyFragment scheduleDailyFragment) {
        this.fragment = scheduleDailyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ScheduleDailyFragment.onPositionChanged(this.fragment, (Integer) obj);
    }
}
