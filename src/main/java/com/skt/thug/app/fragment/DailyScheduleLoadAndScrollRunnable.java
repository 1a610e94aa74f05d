/*
 * Wraps a daily fragment so that reloadScheduleAndScroll can be handed to a Handler or executor;
 * the target is fixed when the runnable is built.
 */
package com.skt.thug.app.fragment;

public final class DailyScheduleLoadAndScrollRunnable implements Runnable {
    public final ScheduleDailyFragment fragment;

    public DailyScheduleLoadAndScrollRunnable(ScheduleDailyFragment scheduleDailyFragment) {
        this.fragment = scheduleDailyFragment;
    }

    @Override
    public final void run() {
        ScheduleDailyFragment.reloadScheduleAndScroll(this.fragment);
    }
}
