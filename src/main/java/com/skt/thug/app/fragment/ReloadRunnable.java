/*
 * Runnable that calls ScheduleDailyFragment2.reloadSchedulesAsync for its stored fragment on
 * whatever thread runs it.
 */
package com.skt.thug.app.fragment;

public final class ReloadRunnable implements Runnable {
    public final ScheduleDailyFragment2 fragment;

    public ReloadRunnable(ScheduleDailyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ScheduleDailyFragment2.reloadSchedulesAsync(this.fragment);
    }
}
