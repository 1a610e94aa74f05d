package com.skt.thug.app.worker;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.skt.thug.app.preference.AppPrefs;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Refreshes the push token: deletes it at Firebase messaging, clears the stored one and lets
 * PushTokenGetWorker fetch and send a new one. Waits up to 30 seconds; always reports success.
 */
public final class PushTokenDeleteWorker extends Worker {
    public PushTokenDeleteWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        CountDownLatch latch = new CountDownLatch(1);
        try {
            Task<Void> task = FirebaseMessaging.getInstance().deleteToken();
            task.addOnSuccessListener(new DeleteSuccessListener(new DeleteTokenHandler(this, latch)))
                    .addOnFailureListener(new DeleteFailureListener(latch))
                    .addOnCompleteListener(new DeleteTaskListener(latch))
                    .addOnCanceledListener(new DeleteCompleteListener(latch));
            latch.await(30, TimeUnit.SECONDS);
        } catch (Exception ignored) {
        }
        return ListenableWorker.Result.success();
    }

    /** The old token is gone: the stored one is cleared and a new one fetched. */
    public static Object continueAfterDelete(PushTokenDeleteWorker worker, CountDownLatch latch, Void result) {
        try {
            Context context = worker.getApplicationContext();
            AppPrefs.getInstance(context).setPushToken(context, "");
            AppPrefs.getInstance(context).setSendTokenToServer(false);
            PushTokenGetWorker.Companion.enqueue(context);
        } catch (Exception ignored) {
        }
        latch.countDown();
        return Unit.INSTANCE;
    }

    public static Object setTaskResult(Function1 handler, Object result) {
        return handler.invoke(result);
    }

    public static void onTaskError(CountDownLatch latch, Exception exception) {
        latch.countDown();
    }

    /** Called on every completion; only an unsuccessful one releases the latch here. */
    public static void onTaskFailure(CountDownLatch latch, Task task) {
        if (!task.isSuccessful()) {
            latch.countDown();
        }
    }

    public static void onTaskSuccess(CountDownLatch latch) {
        latch.countDown();
    }

    public static final class Companion {
        private Companion() {
        }

        public void enqueue(Context context) {
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(PushTokenDeleteWorker.class).build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "PushTokenDeleteWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Companion Companion = new Companion();
}
