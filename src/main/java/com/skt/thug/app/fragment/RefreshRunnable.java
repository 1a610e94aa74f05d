/*
 * Runnable that calls ScheduleDailyFragment2.reloadSchedules for its stored fragment on whatever
 * thread runs it.
 */
package com.skt.thug.app.fragment;

public final class RefreshRunnable implements Runnable {
    public final ScheduleDailyFragment2 fragment;

    public RefreshRunnable(ScheduleDailyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ScheduleDailyFragment2.reloadSchedules(this.fragment);
    }
}
