/*
 * Calls AppLockManager.INSTANCE.syncToAndFromSchool with the application context and true as a
 * one-time WorkManager job, and returns success whenever that call returns.
 */
package com.skt.thug.app.worker;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kr.co.calroza.sk.lock.AppLockManager;

public final class ToAndFromSchoolWorker extends Worker {
    public ToAndFromSchoolWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        // An exception from this call is not caught here and escapes doWork, which WorkManager
        // records as a failed run.
        AppLockManager.INSTANCE.syncToAndFromSchool(getApplicationContext(), true);
        return ListenableWorker.Result.success();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Uses the unique name ToAndFromSchoolWorker with APPEND_OR_REPLACE, so a new request
         * waits behind an unfinished one and replaces a chain that failed or was cancelled.
         */
        public void enqueue(Context context) {
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ToAndFromSchoolWorker.class).build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "ToAndFromSchoolWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Companion Companion = new Companion();
}
