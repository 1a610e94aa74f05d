/*
 * Runnable that calls ScheduleActivity.showWeeklyContent on the activity captured at construction.
 */
package com.skt.thug.app.activity;

public final class ScheduleRunnable implements Runnable {

    public final ScheduleActivity activity;

    public ScheduleRunnable(ScheduleActivity scheduleActivity) {
        this.activity = scheduleActivity;
    }

    @Override
    public final void run() {
        ScheduleActivity.showWeeklyContent(this.activity);
    }
}
