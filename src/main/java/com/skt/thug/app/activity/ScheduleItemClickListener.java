package com.skt.thug.app.activity;

import android.view.View;

/**
 * Binds one view holder to its item listener. A click passes both, plus the clicked view, to
 * dispatchClick.
 */
public final class ScheduleItemClickListener implements View.OnClickListener {
    public final ScheduleActivity.TimeLineAdapter.TimeLineViewHolder itemHolder;
    public final ScheduleActivity.OnItemClickListener item;

    public ScheduleItemClickListener(ScheduleActivity.TimeLineAdapter.TimeLineViewHolder itemHolder, ScheduleActivity.OnItemClickListener item) {
        this.itemHolder = itemHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ScheduleActivity.TimeLineAdapter.TimeLineViewHolder.dispatchClick(this.itemHolder, this.item, view);
    }
}
