/*
 * Delivers a click to HourViewHolder.onSlotD, supplying the hour row holder and day-click listener
 * fixed in the constructor. The slot-specific handling happens in the holder's static method, not
 * here.
 */
package com.skt.thug.app.fragment;

import android.view.View;

public final class ClickListenerT implements View.OnClickListener {
    public final ScheduleWeeklyFragment.HourAdapter.HourViewHolder holder;
    public final ScheduleWeeklyFragment.OnDayClickListener listener;

    public ClickListenerT(ScheduleWeeklyFragment.HourAdapter.HourViewHolder hourViewHolder,
            ScheduleWeeklyFragment.OnDayClickListener onDayClickListener) {
        this.holder = hourViewHolder;
        this.listener = onDayClickListener;
    }

    @Override
    public final void onClick(View view) {
        ScheduleWeeklyFragment.HourAdapter.HourViewHolder.onSlotD(this.holder, this.listener, view);
    }
}
