package com.skt.thug.app.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.ApiResponseHelper;
import app.api.AppSettings;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.SetPhoneNumberChangedRequest;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Worker that tells the server whether the SIM's phone number differs from the one first
 * recorded (SecurePrefs.setDevicePhoneNumber enqueues it when that answer flips).
 */
public final class PhoneNumberChangedWorker extends Worker {

    public PhoneNumberChangedWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Always reports success, as the workers beside it do; a failed send is not retried.
     */
    @Override
    public ListenableWorker.Result doWork() {
        try {
            boolean changed = getInputData().getBoolean("phoneNumberChanged", false);
            sendPhoneNumberChanged(changed, true);
        } catch (Exception ignored) {
        }
        return ListenableWorker.Result.success();
    }

    /**
     * Blocks for up to 15 seconds waiting on the response, so call it from doWork's thread.
     */
    public final void sendPhoneNumberChanged(boolean changed, boolean shouldRefreshSettings) {
        try {
            SetPhoneNumberChangedRequest request = new SetPhoneNumberChangedRequest();
            request.childSeq = AppPrefs.getInstance(getApplicationContext()).getChildSeq();
            request.phoneNumberChanged = changed;

            JSONObject jsonObject = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(request));
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            JsonHeadersRequest jsonRequest =
                    new JsonHeadersRequest(getApplicationContext(),
                            true,
                            Request.Method.POST,
                            "https://api.example/tsafeApi/v4/children/setPhoneNumberChanged",
                            jsonObject,
                            future,
                            future);

            RequestQueueHolder.getInstance(getApplicationContext()).addToRequestQueue(jsonRequest);

            JSONObject jsonResponse = future.get(15, TimeUnit.SECONDS);
            if (jsonResponse == null) {
                return;
            }

            // Refresh once and send again when the response asks for it
            if (shouldRefreshSettings && AppSettings.needsReauthentication(jsonResponse)) {
                AppSettings.reauthenticate(getApplicationContext(), new AppSettings.ResponseCallback() {
                    @Override
                    public void onSuccess() {
                        // Called on the main thread, where waiting on the future would block its
                        // own answer; the retry waits on a thread of its own.
                        new Thread(() -> sendPhoneNumberChanged(changed, false)).start();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    public static final class Enqueuer {
        private Enqueuer() {
        }

        /**
         * The flag travels in the request's input Data under "phoneNumberChanged", the key doWork
         * reads.
         */
        public void enqueue(Context context, boolean phoneNumberChanged) {
            Data inputData = new Data.Builder()
                    .putBoolean("phoneNumberChanged", phoneNumberChanged)
                    .build();
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(PhoneNumberChangedWorker.class)
                    .setInputData(inputData)
                    .build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "PhoneNumberChangedWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Enqueuer enqueuer = new Enqueuer();
}
