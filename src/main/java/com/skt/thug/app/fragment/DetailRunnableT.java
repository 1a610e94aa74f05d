package com.skt.thug.app.fragment;

/**
 * Runnable that calls refreshScheduleView on the held weekly fragment.
 */
public final class DetailRunnableT implements Runnable {
    public final ScheduleWeeklyFragment fragment;

    public DetailRunnableT(ScheduleWeeklyFragment scheduleWeeklyFragment) {
        this.fragment = scheduleWeeklyFragment;
    }

    @Override
    public final void run() {
        ScheduleWeeklyFragment.refreshScheduleView(this.fragment);
    }
}
