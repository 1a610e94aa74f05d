/*
 * Runs SyncTask.syncAppList with the application context and true as a one-time WorkManager job,
 * and returns success whenever that call returns.
 */
package com.skt.thug.app.worker;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.skt.thug.app.sync.SyncTask;

public final class SyncAppWorker extends Worker {
    public SyncAppWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * The lint suppression silences a check only and changes nothing at runtime. An exception from
     * syncAppList is not caught and ends the run as a failure.
     */
    @SuppressLint("ObsoleteSdkInt")
    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        SyncTask.syncAppList(getApplicationContext(), true);
        return ListenableWorker.Result.success();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Uses the unique name SyncAppWorker with APPEND_OR_REPLACE, so repeated calls run one
         * after another rather than concurrently, and a failed or cancelled chain is replaced.
         */
        public void enqueue(Context context) {
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncAppWorker.class).build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "SyncAppWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Companion Companion = new Companion();
}
