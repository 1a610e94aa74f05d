/*
 * Runs GeofenceManager.fetchSafeZones with the application context and true as a one-time
 * WorkManager job, and returns success whenever that call returns.
 */
package com.skt.thug.app.worker;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.skt.thug.app.geofence.GeofenceManager;

public final class SafeZoneWorker extends Worker {
    public SafeZoneWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        GeofenceManager.fetchSafeZones(getApplicationContext(), true);
        // An exception from fetchSafeZones is not caught here and escapes doWork, which
        // WorkManager treats as a failed run.
        return ListenableWorker.Result.success();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Uses the unique name SafeZoneWorker with APPEND_OR_REPLACE, so a new request waits
         * behind an unfinished one of that name instead of running alongside it. It replaces a
         * chain that failed or was cancelled.
         */
        public void enqueue(Context context) {
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SafeZoneWorker.class).build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "SafeZoneWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Companion Companion = new Companion();
}
