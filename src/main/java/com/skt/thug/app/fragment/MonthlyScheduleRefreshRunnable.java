/*
 * Fixes its target at construction, so posting it later refreshes exactly that monthly fragment
 * instance. It keeps no other state and holds no logic of its own.
 */
package com.skt.thug.app.fragment;

/**
 * Runnable that calls refreshSchedulesAndNotify on the held monthly fragment.
 */
public final class MonthlyScheduleRefreshRunnable implements Runnable {
    public final ScheduleMonthlyFragment fragment;

    public MonthlyScheduleRefreshRunnable(ScheduleMonthlyFragment scheduleMonthlyFragment) {
        this.fragment = scheduleMonthlyFragment;
    }

    @Override
    public final void run() {
        ScheduleMonthlyFragment.refreshSchedulesAndNotify(this.fragment);
    }
}
