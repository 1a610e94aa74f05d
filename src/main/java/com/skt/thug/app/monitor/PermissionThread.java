package com.skt.thug.app.monitor;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.skt.thug.app.activity.LaunchActivity;

import admin.AdminChecker;
import app.util.PermissionHelper;
import me.dorvenia.tengine.android.stat.UseAccessManager;

/**
 * Runs while app-delete blocking is on (MonitorService): every few seconds it checks what the
 * launch chain set up (runtime permissions, usage access, drawing over other apps, device admin)
 * and, when one was taken away, opens LaunchActivity to check and ask again.
 */
public class PermissionThread extends Thread {
    private static final long CHECK_INTERVAL_MS = 3000L;

    private final Context context;
    /**
     * Set once the launch chain was sent for a loss, so it is sent again only after everything was
     * granted in between.
     */
    private boolean requested = false;

    public PermissionThread(Context context) {
        super("PermissionThread");
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            try {
                checkPermissions();
            } catch (Exception ignored) {
            }
            try {
                Thread.sleep(CHECK_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * One check: true when a permission was found missing and LaunchActivity was opened for it.
     */
    public boolean checkPermissions() {
        if (hasAllPermissions()) {
            requested = false;
            return false;
        }
        if (requested) {
            return false;
        }
        requested = true;
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromPermissionThread", true);
        context.startActivity(intent);
        return true;
    }

    private boolean hasAllPermissions() {
        return PermissionHelper.hasAllPermissions(context)
                && new UseAccessManager(context).isUseAccessEnabled()
                && Settings.canDrawOverlays(context)
                && new AdminChecker(context).isAdminActive();
    }
}
