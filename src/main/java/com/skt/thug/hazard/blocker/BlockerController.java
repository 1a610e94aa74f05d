/*
 * Gives app code one shared handle for starting, stopping and probing BlockerMonitorService.
 * getInstance keeps the first Context it receives for every later call, but it updates
 * BlockerConfig.enabled each time it is called.
 */
package com.skt.thug.hazard.blocker;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

public class BlockerController {

    @SuppressLint("StaticFieldLeak")
    private static BlockerController instance;

    private final Context context;

    private BlockerController(Context context) {
        this.context = context;
    }

    public static BlockerController getInstance(Context context, boolean enabled) {
        if (instance == null) {
            instance = new BlockerController(context);
        }

        BlockerConfig.setEnabled(enabled);
        return instance;
    }

    /**
     * Searches the running-service list by class name for BlockerMonitorService. A missing
     * ActivityManager or any error returns false.
     */
    public boolean isServiceRunning(Context context) {
        try {
            ActivityManager acm = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);

            if (acm != null) {
                for (ActivityManager.RunningServiceInfo info :
                        acm.getRunningServices(Integer.MAX_VALUE)) {
                    if (BlockerMonitorService.class.getName()
                            .equals(info.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * startForegroundService obliges the service to call startForeground soon after, which its
     * onStartCommand does. Exceptions such as background-start refusals are swallowed, so the
     * caller gets no signal of failure.
     */
    public void startService() {
        try {
            Intent intent = new Intent(context, BlockerMonitorService.class);
            context.startForegroundService(intent);
        } catch (Exception ignored) {
        }
    }

    public void stopService() {
        try {
            Intent intent = new Intent(context, BlockerMonitorService.class);
            context.stopService(intent);
        } catch (Exception ignored) {
        }
    }
}
