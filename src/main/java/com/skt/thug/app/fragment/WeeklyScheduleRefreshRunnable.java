/*
 * Defers ScheduleWeeklyFragment.refreshScheduleView for one fragment until run; the fragment is
 * final and set only by the constructor.
 */
package com.skt.thug.app.fragment;

public final class WeeklyScheduleRefreshRunnable implements Runnable {
    public final ScheduleWeeklyFragment fragment;

    public WeeklyScheduleRefreshRunnable(ScheduleWeeklyFragment scheduleWeeklyFragment) {
        this.fragment = scheduleWeeklyFragment;
    }

    @Override
    public final void run() {
        ScheduleWeeklyFragment.refreshScheduleView(this.fragment);
    }
}
