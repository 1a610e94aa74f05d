package com.skt.thug.app.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.skt.thug.app.service.os.CaptureService;
import com.skt.thug.app.volley.parameter.SetChildLocationRequest;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * "Pick me up" (push REQUEST_PICKUP_LOCATION, after the child asked with reqChildrenLocation
 * "Pickme"): reports the child's position every default tracking interval until the guardian's
 * side stops it.
 */
public class PickMeUpService extends LocationReportService {

    @Override
    protected String preferredProvider() {
        return LocationManager.GPS_PROVIDER;
    }

    @Override
    protected SetChildLocationRequest buildRequest(Intent intent) {
        SetChildLocationRequest request = new SetChildLocationRequest();
        request.requestType = "Pickme";
        request.requestSeq = parseInt(intent.getStringExtra("requestSeq"));
        return request;
    }

    @Override
    protected long nextIntervalMillis(int round) {
        return LocationTrackingService.intervalMillis(LocationTrackingService.DEFAULT_INTERVALS, round);
    }

    @Override
    protected void setRunning(boolean running) {
        Companion.running.set(running);
    }

    @Override
    protected int notificationId() {
        return 2147483629;
    }

    public static final class Companion {
        private static final AtomicBoolean running = new AtomicBoolean(false);

        private Companion() {
        }

        public void start(Context context, String requestSeq) {
            Intent intent = new Intent(context, PickMeUpService.class);
            intent.putExtra("requestSeq", requestSeq);
            context.startForegroundService(intent);
            CaptureService.scheduleIgnoreReset();
        }

        public void stop(Context context) {
            context.stopService(new Intent(context, PickMeUpService.class));
        }

        public AtomicBoolean isRunning() {
            return running;
        }
    }

    public static final Companion Companion = new Companion();
}
