package com.skt.thug.app.worker;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kr.co.calroza.sk.lock.AppLockManager;

/**
 * Fetches the apps the guardian blocks at all times (push BLOCK_ALWAYS_PACKAGES); AppLockManager
 * stores them and tells the monitor the list changed. Always reports success.
 */
public final class AlwaysBlockAppWorker extends Worker {
    public AlwaysBlockAppWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        AppLockManager.INSTANCE.syncBlockAlwaysApps(getApplicationContext(), true);
        return ListenableWorker.Result.success();
    }

    public static final class Enqueuer {
        private Enqueuer() {
        }

        public void enqueue(Context context) {
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AlwaysBlockAppWorker.class).build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "AlwaysBlockAppWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Enqueuer enqueuer = new Enqueuer();
}
