/*
 * Lets a daily fragment's loadSchedulesInBackground be posted or scheduled as a Runnable; run
 * passes the held fragment and adds nothing else.
 */
package com.skt.thug.app.fragment;

public final class DailyBackgroundReloadRunnable implements Runnable {
    public final ScheduleDailyFragment fragment;

    public DailyBackgroundReloadRunnable(ScheduleDailyFragment scheduleDailyFragment) {
        this.fragment = scheduleDailyFragment;
    }

    @Override
    public final void run() {
        ScheduleDailyFragment.loadSchedulesInBackground(this.fragment);
    }
}
