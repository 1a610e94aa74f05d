package com.skt.thug.app.worker;

import android.content.Context;
import android.text.TextUtils;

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
 * Asks Firebase messaging for the push token and hands a new one to PushTokenSendWorker, as
 * ChildFirebaseMessagingService.onNewToken does. Waits up to 30 seconds for the token; always
 * reports success.
 */
public final class PushTokenGetWorker extends Worker {
    public PushTokenGetWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        CountDownLatch latch = new CountDownLatch(1);
        try {
            Task<String> task = FirebaseMessaging.getInstance().getToken();
            // Listeners run in the order they are added: the token is stored on completion before
            // the success listener releases the latch.
            task.addOnCompleteListener(new GetTaskListener(this, latch))
                    .addOnSuccessListener(new GetSuccessListener(new GetTokenMapper(latch)))
                    .addOnFailureListener(new GetFailureListener(latch))
                    .addOnCanceledListener(new GetCompleteListener(latch));
            latch.await(30, TimeUnit.SECONDS);
        } catch (Exception ignored) {
        }
        return ListenableWorker.Result.success();
    }

    /** A token that differs from the stored one is stored as not yet sent; then the send runs. */
    public static void onTokenTask(PushTokenGetWorker worker, CountDownLatch latch, Task task) {
        try {
            if (!task.isSuccessful()) {
                return;
            }
            String token = (String) task.getResult();
            if (TextUtils.isEmpty(token)) {
                return;
            }
            Context context = worker.getApplicationContext();
            AppPrefs prefs = AppPrefs.getInstance(context);
            if (!token.equals(prefs.getPushToken(context))) {
                prefs.setPushToken(context, token);
                prefs.setSendTokenToServer(false);
            }
            PushTokenSendWorker.Companion.enqueue(context);
        } catch (Exception ignored) {
        }
    }

    public static Object onTaskResult(Function1 handler, Object result) {
        return handler.invoke(result);
    }

    public static Object onTokenResult(CountDownLatch latch, String token) {
        latch.countDown();
        return Unit.INSTANCE;
    }

    public static void onTaskError(CountDownLatch latch, Exception exception) {
        latch.countDown();
    }

    public static void onLatchReleased(CountDownLatch latch) {
        latch.countDown();
    }

    public static final class Companion {
        private Companion() {
        }

        public void enqueue(Context context) {
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(PushTokenGetWorker.class).build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "PushTokenGetWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Companion Companion = new Companion();
}
