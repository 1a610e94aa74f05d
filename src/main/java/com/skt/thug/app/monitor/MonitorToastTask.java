/*
 * Runnable that defers a MonitorThread.showToast call, with the captured thread and string, to
 * whatever thread runs it.
 */
package com.skt.thug.app.monitor;

public final class MonitorToastTask implements Runnable {
    public final MonitorThread monitorThread;
    public final String value;

    public MonitorToastTask(MonitorThread monitorThread, String str) {
        this.monitorThread = monitorThread;
        this.value = str;
    }

    @Override
    public final void run() {
        MonitorThread.showToast(this.monitorThread, this.value);
    }
}
