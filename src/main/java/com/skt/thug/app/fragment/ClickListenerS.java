/*
 * Routes a click to HourViewHolder.onSlotB with the hour view holder and weekly day-click listener
 * it was built with. Both references are final, so one instance always targets the same row and
 * listener.
 */
package com.skt.thug.app.fragment;

import android.view.View;

public final class ClickListenerS implements View.OnClickListener {
    public final ScheduleWeeklyFragment.HourAdapter.HourViewHolder holder;
    public final ScheduleWeeklyFragment.OnDayClickListener listener;

    public ClickListenerS(ScheduleWeeklyFragment.HourAdapter.HourViewHolder hourViewHolder,
            ScheduleWeeklyFragment.OnDayClickListener onDayClickListener) {
        this.holder = hourViewHolder;
        this.listener = onDayClickListener;
    }

    @Override
    public final void onClick(View view) {
        ScheduleWeeklyFragment.HourAdapter.HourViewHolder.onSlotB(this.holder, this.listener, view);
    }
}
