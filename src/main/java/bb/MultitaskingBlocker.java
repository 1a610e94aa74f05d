package bb;

import com.skt.thug.app.monitor.MonitorThread;

/**
 * Multitasking blocking (MonitorService, when the guardian turned it on): the recent-apps screen is
 * closed only while a lock is in effect, as the monitor loop last found it.
 */
public final class MultitaskingBlocker {
    private static final MultitaskingBlocker instance = new MultitaskingBlocker();

    private MultitaskingBlocker() {
    }

    public boolean isEnabled() {
        return MonitorThread.getCurrentLockType() != MonitorThread.LOCK_NONE;
    }

    public static final class Companion {
        private Companion() {
        }

        public MultitaskingBlocker getInstance() {
            return instance;
        }
    }

    public static final Companion Companion = new Companion();
}
