/*
 * Runs as a one-time WorkManager job that waits for a network connection. doWork first takes the
 * geofence wake lock when stored safe-zone data is present. It then runs a full SyncTask only if
 * the stored certificate status equals "0".
 */
package com.skt.thug.app.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.sync.SyncTask;

import app.util.PowerHelper;

public final class SyncOnDemandWorker extends Worker {
    public SyncOnDemandWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public ListenableWorker.Result doWork() {
        String safeZoneResponse = AppPrefs.getInstance(getApplicationContext()).getSafeZoneResponse();
        // An empty string or exactly "[]" counts as no safe zones, so the wake lock is skipped.
        // Any other non-empty text acquires it.
        if (!TextUtils.isEmpty(safeZoneResponse) && !kotlin.jvm.internal.Intrinsics.areEqual("[]", safeZoneResponse)) {
            PowerHelper.acquireGeofenceWakeLock(getApplicationContext());
        }

        String certificateStatus = AppPrefs.getInstance(getApplicationContext()).getCertificateStatus();
        // areEqual accepts null, so a null status counts as not "0" and returns success without
        // syncing. The wake lock step above has already run by then.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(certificateStatus, "0")) {
            return ListenableWorker.Result.success();
        }

        new SyncTask(getApplicationContext(), true, false, null).runSync();
        return ListenableWorker.Result.success();
    }

    public static final class Companion {
        private Companion() {
        }

        public void enqueue(Context context) {
            // The CONNECTED constraint holds the job until the device has a network connection, so
            // doWork does not start while offline.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncOnDemandWorker.class)
                    .setConstraints(constraints)
                    .build();

            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "SyncOnDemandWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Companion Companion = new Companion();
}
