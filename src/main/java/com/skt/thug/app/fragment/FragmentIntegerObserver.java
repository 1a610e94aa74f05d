/*
 * Forwards each observed value, cast to Integer, to
 * ScheduleMonthlyFragment.refreshIfPositionMatches with the held fragment; the position comparison
 * happens in that method.
 */
package com.skt.thug.app.fragment;

import androidx.lifecycle.Observer;

public final class FragmentIntegerObserver implements Observer {
    public final ScheduleMonthlyFragment fragment;

    public FragmentIntegerObserver(ScheduleMonthlyFragment scheduleMonthlyFragment) {
        this.fragment = scheduleMonthlyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ScheduleMonthlyFragment.refreshIfPositionMatches(this.fragment, (Integer) obj);
    }
}
