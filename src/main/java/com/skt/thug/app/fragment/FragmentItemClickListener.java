package com.skt.thug.app.fragment;

import android.view.View;

/**
 * Captures one day cell's holder and listener so a click reaches DayViewHolder.onItemClick with
 * both of them.
 */
public final class FragmentItemClickListener implements View.OnClickListener {
    public final ScheduleMonthlyFragment.ScheduleMonthlyAdapter.DayViewHolder holder;
    public final ScheduleMonthlyFragment.OnDayClickListener listener;

    public FragmentItemClickListener(ScheduleMonthlyFragment.ScheduleMonthlyAdapter.DayViewHolder dayViewHolder,
            ScheduleMonthlyFragment.OnDayClickListener onDayClickListener) {
        this.holder = dayViewHolder;
        this.listener = onDayClickListener;
    }

    @Override
    public final void onClick(View view) {
        ScheduleMonthlyFragment.ScheduleMonthlyAdapter.DayViewHolder.onItemClick(this.holder, this.listener, view);
    }
}
