package com.skt.thug.app.fragment;

import android.view.View;

/**
 * Captures one day cell's holder and listener so a click reaches DayViewHolder.onCellClick with
 * both of them.
 */
public final class FragmentItemClickListener implements View.OnClickListener {
    public final ScheduleMonthlyFragment.DayAdapter.DayViewHolder holder;
    public final ScheduleMonthlyFragment.OnDayClickListener listener;

    public FragmentItemClickListener(ScheduleMonthlyFragment.DayAdapter.DayViewHolder dayViewHolder,
            ScheduleMonthlyFragment.OnDayClickListener onDayClickListener) {
        this.holder = dayViewHolder;
        this.listener = onDayClickListener;
    }

    @Override
    public final void onClick(View view) {
        ScheduleMonthlyFragment.DayAdapter.DayViewHolder.onCellClick(this.holder, this.listener, view);
    }
}
