/*
 * Turns the weekly fragment's reloadInBackground into a Runnable for posting or scheduling; run
 * supplies the fragment captured in the constructor.
 */
package com.skt.thug.app.fragment;

public final class WeeklyBackgroundReloadRunnable implements Runnable {
    public final ScheduleWeeklyFragment fragment;

    public WeeklyBackgroundReloadRunnable(ScheduleWeeklyFragment scheduleWeeklyFragment) {
        this.fragment = scheduleWeeklyFragment;
    }

    @Override
    public final void run() {
        ScheduleWeeklyFragment.reloadInBackground(this.fragment);
    }
}
