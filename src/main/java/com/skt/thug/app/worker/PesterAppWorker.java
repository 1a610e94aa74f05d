package com.skt.thug.app.worker;

import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.util.NotificationHelper;
import com.skt.thug.app.sync.SyncTask;

import kr.co.calroza.sk.R;

/**
 * The guardian answered the child's request to use an app (push RESPONSE_APP_ALLOW): syncs the
 * allowed apps, then tells the child whether the app was allowed. Always reports success.
 */
public final class PesterAppWorker extends Worker {
    public PesterAppWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        new SyncTask(context, true, false, null).runSync();
        // The notification follows the sync, so opening the app shows the new allow status.
        try {
            String appName = getInputData().getString("appName");
            // 1 means accepted, any other number rejected.
            String status = getInputData().getInt("allowStatus", 0) == 1
                    ? context.getString(R.string.push_pester_accept)
                    : context.getString(R.string.push_pester_reject);
            String title = context.getString(R.string.push_pester_title, status);
            String message = context.getString(R.string.push_pester_message, appName, status);
            // The app's launcher entry (the push target activity).
            Intent actionIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationHelper.showNotification(context, title, message, actionIntent, 0);
        } catch (Exception ignored) {
        }
        return ListenableWorker.Result.success();
    }

    public static final class Enqueuer {
        private Enqueuer() {
        }

        public void enqueue(Context context, String appName, int allowStatus) {
            Data inputData = new Data.Builder()
                    .putString("appName", appName)
                    .putInt("allowStatus", allowStatus)
                    .build();
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(PesterAppWorker.class)
                    .setInputData(inputData)
                    .build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "PesterAppWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Enqueuer enqueuer = new Enqueuer();
}
