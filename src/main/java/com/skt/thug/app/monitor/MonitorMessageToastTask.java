/*
 * Captures a MonitorThread and a string so MonitorThread.showMessageToast can be called with them
 * later, on whichever thread runs this Runnable.
 */
package com.skt.thug.app.monitor;

public final class MonitorMessageToastTask implements Runnable {
    public final MonitorThread monitorThread;
    public final String value;

    public MonitorMessageToastTask(MonitorThread monitorThread, String str) {
        this.monitorThread = monitorThread;
        this.value = str;
    }

    @Override
    public final void run() {
        MonitorThread.showMessageToast(this.monitorThread, this.value);
    }
}
