package com.skt.thug.app.location;

import android.content.Context;
import android.location.Location;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.skt.thug.app.preference.LocationPreferenceManager;
import com.skt.thug.app.volley.parameter.SetChildLocationRequest;

import java.util.concurrent.TimeUnit;

/**
 * Periodic location (pushes REQUEST_PERIODIC_LOCATION and ENABLE_LAST_LOCATION): every
 * LocationPreferenceManager interval, while the setting is on, sends the device's last known
 * position. Always reports success, as the other workers do.
 */
public final class PeriodicLocationWorker extends Worker {

    public PeriodicLocationWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        if (!LocationPreferenceManager.Companion.isPeriodicLocationEnabled(context)) {
            return ListenableWorker.Result.success();
        }
        Location location = LocationReporter.lastKnownLocation(context);
        if (location != null) {
            SetChildLocationRequest request = new SetChildLocationRequest();
            request.requestType = "Periodic";
            LocationReporter.sendBlocking(context, request, location);
        }
        return ListenableWorker.Result.success();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Unique periodic work under "PeriodicLocationWorker"; a new start takes the interval
         * stored now (WorkManager's least period is 15 minutes).
         */
        public void start(Context context) {
            long minutes = Math.max(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS / 60_000L,
                    LocationPreferenceManager.Companion.getPeriodicLocationIntervalMinute(context));
            PeriodicWorkRequest workRequest =
                    new PeriodicWorkRequest.Builder(PeriodicLocationWorker.class, minutes, TimeUnit.MINUTES).build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniquePeriodicWork(
                    "PeriodicLocationWorker",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    workRequest);
        }

        public void cancel(Context context) {
            WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork("PeriodicLocationWorker");
        }
    }

    public static final Companion Companion = new Companion();
}
