/*
 * Binds a MonitorThread and a boolean so that a response delivered later reaches
 * MonitorThread.checkSelfLockEnd with both.
 */
package com.skt.thug.app.monitor;

import g2.p_2;

import org.json.JSONObject;

public final class MonitorFlagCallback implements p_2.b_2 {
    public final MonitorThread monitorThread;
    public final boolean flag;

    public MonitorFlagCallback(MonitorThread monitorThread, boolean z) {
        this.monitorThread = monitorThread;
        this.flag = z;
    }

    @Override
    public final void b(Object response) {
        // A response that is not a JSONObject makes this cast throw.
        MonitorThread.checkSelfLockEnd(this.monitorThread, this.flag, (JSONObject) response);
    }
}
