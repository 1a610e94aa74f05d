package app.device;

import android.content.Context;

import com.skt.thug.app.monitor.MonitorThread;

/**
 * Re-evaluates the lock state at once (MonitorService, after the recent-apps screen was opened):
 * the monitor loop checks the foreground app now instead of at its next tick.
 */
public final class LockStateHelper {
    public static final LockStateHelper INSTANCE = new LockStateHelper();

    private LockStateHelper() {
    }

    public void refresh(Context context) {
        MonitorThread.wakeUp();
    }
}
