package com.skt.thug.app.location;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.os.CancellationSignal;

import com.skt.thug.app.volley.parameter.SetChildLocationRequest;

import app.util.NotificationHelper;

/**
 * A foreground location service (type location) that answers a location request: it takes a
 * fix, sends it (LocationReporter), and then either stops (one answer) or, for the tracking
 * kinds, takes the next fix after nextIntervalMillis. A new start replaces the request it
 * answers.
 */
public abstract class LocationReportService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CancellationSignal fixSignal;
    private SetChildLocationRequest request;
    private int round;

    /** The provider tried first (the other one when it is off). */
    protected abstract String preferredProvider();

    /** The report's fields, from the start intent. */
    protected abstract SetChildLocationRequest buildRequest(Intent intent);

    /** Delay before the next fix after the given round (0 = first), or -1 to stop after it. */
    protected long nextIntervalMillis(int round) {
        return -1;
    }

    /** Told when the service starts (true) and ends (false). */
    protected void setRunning(boolean running) {
    }

    protected abstract int notificationId();

    @Override
    public void onCreate() {
        super.onCreate();
        setRunning(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground must follow startForegroundService promptly; without it the service
        // is not allowed to run and stops.
        try {
            Notification notification = NotificationHelper.buildForegroundServiceNotification(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(notificationId(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(notificationId(), notification);
            }
        } catch (Exception e) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        request = buildRequest(intent);
        round = 0;
        cancelPending();
        takeFix();
        return START_NOT_STICKY;
    }

    private void takeFix() {
        final SetChildLocationRequest current = request;
        fixSignal = LocationReporter.requestFix(this, preferredProvider(), location -> {
            if (current != request) return;
            if (location == null) {
                next();
                return;
            }
            LocationReporter.send(this, current, location, sent -> {
                if (current == request) next();
            });
        });
    }

    private void next() {
        long delay = nextIntervalMillis(round++);
        if (delay < 0) {
            stopSelf();
        } else {
            handler.postDelayed(this::takeFix, delay);
        }
    }

    private void cancelPending() {
        handler.removeCallbacksAndMessages(null);
        if (fixSignal != null) fixSignal.cancel();
    }

    @Override
    public void onDestroy() {
        request = null;
        cancelPending();
        setRunning(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The report's fields from the extras ChildFirebaseMessagingService.handleLocationRequest
     * puts on the start intent.
     */
    protected static SetChildLocationRequest fromLocationRequestExtras(Intent intent) {
        SetChildLocationRequest request = new SetChildLocationRequest();
        request.requestType = intent.getStringExtra("requestType");
        request.requestSeq = intent.getIntExtra("requestSeq", 0);
        request.responseSeq = intent.getIntExtra("responseSeq", 0);
        request.typeSeq = intent.getStringExtra("typeSeq");
        request.requestGubun = intent.getStringExtra("requestGubun");
        request.preSend = intent.getStringExtra("preSend");
        return request;
    }

    /** The push's number extras arrive as ints, the tracking pushes' requestSeq as a String. */
    protected static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
