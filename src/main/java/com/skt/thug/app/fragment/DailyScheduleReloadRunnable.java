package com.skt.thug.app.fragment;

/**
 * Runnable that calls reloadScheduleData on the held daily fragment.
 */
public final class DailyScheduleReloadRunnable implements Runnable {
    public final ScheduleDailyFragment fragment;

    public DailyScheduleReloadRunnable(ScheduleDailyFragment scheduleDailyFragment) {
        this.fragment = scheduleDailyFragment;
    }

    @Override
    public final void run() {
        ScheduleDailyFragment.reloadScheduleData(this.fragment);
    }
}
