/*
 * Wraps a monthly fragment so that reloadSchedulesInBackground can run on whatever thread or
 * Handler the runnable is given to; it adds no logic.
 */
package com.skt.thug.app.fragment;

public final class MonthlyBackgroundReloadRunnable implements Runnable {
    public final ScheduleMonthlyFragment fragment;

    public MonthlyBackgroundReloadRunnable(ScheduleMonthlyFragment scheduleMonthlyFragment) {
        this.fragment = scheduleMonthlyFragment;
    }

    @Override
    public final void run() {
        ScheduleMonthlyFragment.reloadSchedulesInBackground(this.fragment);
    }
}
