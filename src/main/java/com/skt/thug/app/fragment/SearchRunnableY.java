package com.skt.thug.app.fragment;

/**
 * Runnable that calls refreshSchedulesNow on the held daily fragment.
 */
public final class SearchRunnableY implements Runnable {
    public final ScheduleDailyFragment fragment;

    public SearchRunnableY(ScheduleDailyFragment scheduleDailyFragment) {
        this.fragment = scheduleDailyFragment;
    }

    @Override
    public final void run() {
        ScheduleDailyFragment.refreshSchedulesNow(this.fragment);
    }
}
