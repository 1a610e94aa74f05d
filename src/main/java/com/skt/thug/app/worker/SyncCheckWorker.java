/*
 * Runs SyncHelper.sync as a one-time WorkManager job with a checkNetwork flag. Companion.enqueue
 * stores that flag in the request's input data, and doWork reads it back under the same key.
 */
package com.skt.thug.app.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.skt.thug.app.sync.SyncHelper;

public final class SyncCheckWorker extends Worker {
    public SyncCheckWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        try {
            // The key must match the one written in enqueue; if it is absent, the flag defaults to
            // false.
            boolean checkNetwork = getInputData().getBoolean("checkNetwork", false);
            SyncHelper.sync(getApplicationContext(), checkNetwork);
        } catch (Exception ignored) {
        }
        // Success is returned even when sync throws, because the exception is caught above, so
        // WorkManager does not retry this job.
        return ListenableWorker.Result.success();
    }

    public static final class Companion {
        private Companion() {
        }

        public void enqueue(Context context, boolean checkNetwork) {
            Data inputData = new Data.Builder()
                    .putBoolean("checkNetwork", checkNetwork)
                    .build();
            WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder =
                    new OneTimeWorkRequest.Builder(SyncCheckWorker.class);
            builder.setInputData(inputData);
            OneTimeWorkRequest workRequest = builder.build();
            // APPEND_OR_REPLACE chains a new request after an unfinished one. Two calls with
            // different flags therefore run in turn, each with its own input data.
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "SyncCheckWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Companion Companion = new Companion();
}
