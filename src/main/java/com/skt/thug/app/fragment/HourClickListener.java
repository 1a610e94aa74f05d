/*
 * Click listener for one hour row: it keeps the row's holder and the row listener, and on each
 * click passes both with the view to HourViewHolder.onHourClicked, which reports the row's adapter
 * position.
 */
package com.skt.thug.app.fragment;

import android.view.View;

public final class HourClickListener implements View.OnClickListener {
    public final ScheduleDailyFragment.HourAdapter.HourViewHolder holder;
    public final ScheduleDailyFragment.OnHourClickListener listener;

    public HourClickListener(ScheduleDailyFragment.HourAdapter.HourViewHolder holder, ScheduleDailyFragment.OnHourClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        ScheduleDailyFragment.HourAdapter.HourViewHolder.onHourClicked(this.holder, this.listener, view);
    }
}
