/*
 * Binds the fragment at construction so the call can be posted and run later; each run repeats the
 * call on that same fragment.
 */
package com.skt.thug.app.fragment;

/**
 * Runnable that calls loadSchedulesAndNotify on the held monthly fragment.
 */
public final class MonthlyScheduleLoadRunnable implements Runnable {
    public final ScheduleMonthlyFragment fragment;

    public MonthlyScheduleLoadRunnable(ScheduleMonthlyFragment scheduleMonthlyFragment) {
        this.fragment = scheduleMonthlyFragment;
    }

    @Override
    public final void run() {
        ScheduleMonthlyFragment.loadSchedulesAndNotify(this.fragment);
    }
}
