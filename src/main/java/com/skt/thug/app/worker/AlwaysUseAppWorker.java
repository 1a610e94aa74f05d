package com.skt.thug.app.worker;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.skt.thug.app.sync.SyncTask;

/**
 * Fetches the apps the guardian allows (push UPDATE_GUARDIAN_ALLOWED_APP) through the sync, which
 * stores the managed apps with their allow status. Always reports success.
 */
public final class AlwaysUseAppWorker extends Worker {
    public AlwaysUseAppWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        new SyncTask(getApplicationContext(), true, false, null).runSync();
        return ListenableWorker.Result.success();
    }

    public static final class Enqueuer {
        private Enqueuer() {
        }

        public void enqueue(Context context) {
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AlwaysUseAppWorker.class).build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "AlwaysUseAppWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Enqueuer enqueuer = new Enqueuer();
}
