package com.skt.thug.app.fragment;

/**
 * Runnable that calls reloadInBackground on the held weekly fragment.
 */
public final class DetailRunnableV implements Runnable {
    public final ScheduleWeeklyFragment fragment;

    public DetailRunnableV(ScheduleWeeklyFragment scheduleWeeklyFragment) {
        this.fragment = scheduleWeeklyFragment;
    }

    @Override
    public final void run() {
        ScheduleWeeklyFragment.reloadInBackground(this.fragment);
    }
}
