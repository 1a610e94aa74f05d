/*
 * Runnable holding a MonitorThread and a ReminderItem; running it passes both to
 * MonitorThread.showTimeTableToast, so the call happens on whichever thread executes it.
 */
package com.skt.thug.app.monitor;

import kr.co.calroza.sk.lock.ReminderItem;

public final class TimeTableReminderToastTask implements Runnable {
    public final MonitorThread monitorThread;
    public final ReminderItem lock;

    public TimeTableReminderToastTask(MonitorThread monitorThread, ReminderItem reminderItem) {
        this.monitorThread = monitorThread;
        this.lock = reminderItem;
    }

    @Override
    public final void run() {
        MonitorThread.showTimeTableToast(this.monitorThread, this.lock);
    }
}
