/*
 * Passes each value from an observed integer source, cast to Integer, to onPendingPositionChanged
 * together with the weekly fragment captured at construction.
 */
package com.skt.thug.app.fragment;

import androidx.lifecycle.Observer;

public final class DetailIntegerObserver implements Observer {
    public final ScheduleWeeklyFragment fragment;

    public DetailIntegerObserver(ScheduleWeeklyFragment scheduleWeeklyFragment) {
        this.fragment = scheduleWeeklyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ScheduleWeeklyFragment.onPendingPositionChanged(this.fragment, (Integer) obj);
    }
}
