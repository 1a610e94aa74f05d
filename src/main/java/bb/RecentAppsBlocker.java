package bb;

import android.content.Context;
import android.content.Intent;

import com.skt.thug.app.recent.BlockRecentAppService;

/**
 * Blocks the recent-apps screen (MonitorService, when the guardian turned recent-apps blocking on):
 * covers it with BlockRecentAppService's overlay, started once while it runs.
 */
public final class RecentAppsBlocker {
    private static final RecentAppsBlocker instance = new RecentAppsBlocker();

    private RecentAppsBlocker() {
    }

    public void onRecentApps(Context context) {
        try {
            // The service only ever clears the flag (onDestroy), so it is set here on start.
            if (BlockRecentAppService.running.compareAndSet(false, true)) {
                Context appContext = context.getApplicationContext();
                appContext.startForegroundService(new Intent(appContext, BlockRecentAppService.class));
            }
        } catch (Exception e) {
            BlockRecentAppService.running.set(false);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public RecentAppsBlocker getInstance() {
            return instance;
        }
    }

    public static final Companion Companion = new Companion();
}
