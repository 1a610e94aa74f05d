package com.skt.thug.app.service.os;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import app.util.PermissionHelper;

/**
 * Runs while a setup screen has sent the user to a system settings screen. It checks the
 * permission named by the int extra {@code type} (0 auto-revoke exemption, 1 background location,
 * 4 overlay, 6 notification listener) once a second and, when it is granted, brings the app's
 * screen back to the front and stops. The screen stops it when it is shown again.
 */
public class PermissionService extends Service {

    public static final int TYPE_AUTO_REVOKE = 0;
    public static final int TYPE_BACKGROUND_LOCATION = 1;
    public static final int TYPE_OVERLAY = 4;
    public static final int TYPE_NOTIFICATION_LISTENER = 6;

    private static final long CHECK_INTERVAL_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int type = -1;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (isGranted(type)) {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
                stopSelf();
            } else {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    private boolean isGranted(int type) {
        switch (type) {
            case TYPE_AUTO_REVOKE:
                return PermissionHelper.isRestrictionDisabled(this);
            case TYPE_BACKGROUND_LOCATION:
                return PermissionHelper.hasBackgroundLocationPermission(this);
            case TYPE_OVERLAY:
                return Settings.canDrawOverlays(this);
            case TYPE_NOTIFICATION_LISTENER:
                return NLService.isEnabled(this);
            default:
                return false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(check);
        type = intent == null ? -1 : intent.getIntExtra("type", -1);
        handler.postDelayed(check, CHECK_INTERVAL_MS);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
