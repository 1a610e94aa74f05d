/*
 * Defers refreshSchedulesNow on one daily fragment until the runnable runs; the reference is final
 * and set once in the constructor.
 */
package com.skt.thug.app.fragment;

public final class DailyScheduleRefreshRunnable implements Runnable {
    public final ScheduleDailyFragment fragment;

    public DailyScheduleRefreshRunnable(ScheduleDailyFragment scheduleDailyFragment) {
        this.fragment = scheduleDailyFragment;
    }

    @Override
    public final void run() {
        ScheduleDailyFragment.refreshSchedulesNow(this.fragment);
    }
}
