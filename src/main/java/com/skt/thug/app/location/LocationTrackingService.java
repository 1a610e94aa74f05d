package com.skt.thug.app.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.skt.thug.app.service.os.CaptureService;
import com.skt.thug.app.volley.parameter.SetChildLocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Realtime location (push REQUEST_REALTIME_LOCATION): reports the child's position again and
 * again until the guardian's side stops it. The gaps between reports are the tracking intervals
 * in seconds, one per report and the last one repeated (LocationTrackingIntervalActivity can set
 * them from a file).
 */
public class LocationTrackingService extends LocationReportService {

    /** Gaps between reports, in seconds, when none were set. */
    static final List<Long> DEFAULT_INTERVALS = Collections.singletonList(60L);

    @Override
    protected String preferredProvider() {
        return LocationManager.GPS_PROVIDER;
    }

    @Override
    protected SetChildLocationRequest buildRequest(Intent intent) {
        SetChildLocationRequest request = new SetChildLocationRequest();
        request.requestType = "Realtime";
        request.requestSeq = parseInt(intent.getStringExtra("requestSeq"));
        return request;
    }

    @Override
    protected long nextIntervalMillis(int round) {
        return intervalMillis(Companion.intervals, round);
    }

    static long intervalMillis(List<Long> intervals, int round) {
        return intervals.get(Math.min(round, intervals.size() - 1)) * 1000L;
    }

    @Override
    protected void setRunning(boolean running) {
        Companion.running.set(running);
    }

    @Override
    protected int notificationId() {
        return 2147483628;
    }

    public static final class Companion {
        private static final AtomicBoolean running = new AtomicBoolean(false);
        private static volatile List<Long> intervals = DEFAULT_INTERVALS;

        private Companion() {
        }

        /** Starts tracking for the request requestSeq (a running service takes the new one). */
        public void start(Context context, String requestSeq) {
            Intent intent = new Intent(context, LocationTrackingService.class);
            intent.putExtra("requestSeq", requestSeq);
            context.startForegroundService(intent);
            CaptureService.scheduleIgnoreReset();
        }

        public void stop(Context context) {
            context.stopService(new Intent(context, LocationTrackingService.class));
        }

        /** True from the service's creation to its end. */
        public AtomicBoolean isRunning() {
            return running;
        }

        /** An empty list restores the default. */
        public void setTrackingIntervals(List<Long> seconds) {
            intervals = seconds == null || seconds.isEmpty() ? DEFAULT_INTERVALS : new ArrayList<>(seconds);
        }
    }

    public static final Companion Companion = new Companion();
}
