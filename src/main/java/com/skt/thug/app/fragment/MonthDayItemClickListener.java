/*
 * Click listener built like MonthDayClickListener, keeping a week-adapter row holder and day
 * listener, but each click forwards both plus the clicked view to the static
 * HourViewHolder.onMonthDayItemClicked instead.
 */
package com.skt.thug.app.fragment;

import android.view.View;

public final class MonthDayItemClickListener implements View.OnClickListener {
    public final ScheduleWeekFragment.ScheduleWeekAdapter.HourViewHolder holder;
    public final ScheduleWeekFragment.OnDayClickListener listener;

    public MonthDayItemClickListener(ScheduleWeekFragment.ScheduleWeekAdapter.HourViewHolder holder, ScheduleWeekFragment.OnDayClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        ScheduleWeekFragment.ScheduleWeekAdapter.HourViewHolder.onMonthDayItemClicked(this.holder, this.listener, view);
    }
}
