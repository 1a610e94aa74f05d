/*
 * Holds the fragment in a final field set once, so every run reloads through the same instance;
 * the reload work itself lives in the fragment.
 */
package com.skt.thug.app.fragment;

/**
 * Runnable that calls reloadSchedulesAndNotify on the held monthly fragment.
 */
public final class MonthlyScheduleReloadRunnable implements Runnable {
    public final ScheduleMonthlyFragment fragment;

    public MonthlyScheduleReloadRunnable(ScheduleMonthlyFragment scheduleMonthlyFragment) {
        this.fragment = scheduleMonthlyFragment;
    }

    @Override
    public final void run() {
        ScheduleMonthlyFragment.reloadSchedulesAndNotify(this.fragment);
    }
}
