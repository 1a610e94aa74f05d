package app.blocker.web;

import com.skt.thug.hazard.blocker.activity.BlockWebActivity;

/**
 * Runs BlockWebActivity.openAppSettings on the held activity once this runnable is posted.
 */
public final class WebActivityRunnable implements Runnable {
    public final BlockWebActivity activity;

    public WebActivityRunnable(BlockWebActivity blockWebActivity) {
        this.activity = blockWebActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BlockWebActivity.openAppSettings(this.activity);
    }
}
