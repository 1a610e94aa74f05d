/*
 * Forwards each error it receives to MonitorThread.onUnusedEvent, adding nothing of its own.
 */
package com.skt.thug.app.monitor;

import g2.p_2;
import g2.u_2;

public final class MonitorErrorCallback implements p_2.a_2 {
    @Override
    public final void a(u_2 error) {
        MonitorThread.onUnusedEvent(error);
    }
}
