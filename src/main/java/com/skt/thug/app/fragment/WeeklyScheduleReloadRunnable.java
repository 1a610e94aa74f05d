/*
 * Runs ScheduleWeeklyFragment.reloadScheduleData on the fragment given at construction, so the
 * reload can be posted to a Handler or thread.
 */
package com.skt.thug.app.fragment;

public final class WeeklyScheduleReloadRunnable implements Runnable {
    public final ScheduleWeeklyFragment fragment;

    public WeeklyScheduleReloadRunnable(ScheduleWeeklyFragment scheduleWeeklyFragment) {
        this.fragment = scheduleWeeklyFragment;
    }

    @Override
    public final void run() {
        ScheduleWeeklyFragment.reloadScheduleData(this.fragment);
    }
}
