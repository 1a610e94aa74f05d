/*
 * Builds a SyncTask with the application context, true, false and null, and calls runSync on the
 * worker's background thread as a one-time WorkManager job. It reports success once that returns.
 */
package com.skt.thug.app.worker;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.skt.thug.app.sync.SyncTask;

public final class SyncOneTimeWorker extends Worker {
    public SyncOneTimeWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        // An exception from the SyncTask constructor or runSync is not caught here and ends the
        // run as a failure.
        new SyncTask(getApplicationContext(), true, false, null).runSync();
        return ListenableWorker.Result.success();
    }

    public static final class Companion {
        private Companion() {
        }

        public void enqueue(Context context) {
            // This request has no network constraint, so it may start offline. APPEND_OR_REPLACE
            // keeps runs under the unique name SyncOneTimeWorker in sequence.
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncOneTimeWorker.class).build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "SyncOneTimeWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Companion Companion = new Companion();
}
