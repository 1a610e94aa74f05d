/*
 * Uploads the stored push token to the server from a one-time WorkManager job. doWork reads the
 * token and two stored flags, then calls sendPushToken only when these conditions all hold: a
 * token exists, setup has reached level 1 or higher, and the token is not yet marked as sent.
 * sendPushToken posts the token as JSON through the shared Volley queue and blocks up to 15
 * seconds for the reply. It may re-authenticate and retry once, and on a positive result it sets
 * the sent flag so later runs skip the upload.
 */
package com.skt.thug.app.worker;

import android.content.Context;
import android.text.TextUtils;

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
import com.skt.thug.app.volley.parameter.SetPushTokenRequest;
import com.skt.thug.app.volley.parameter.SetPushTokenResponse;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Worker that sends the stored push token to the server.
 */
public final class PushTokenSendWorker extends Worker {

    public PushTokenSendWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Each path returns success, including when an exception is caught, so WorkManager does not
     * retry this job. A failed upload leaves the sent flag false, and the next enqueued run tries
     * again.
     */
    @Override
    public ListenableWorker.Result doWork() {
        try {
            String token = AppPrefs.getInstance(getApplicationContext()).getPushToken(getApplicationContext());
            // Example: a token with level 0 skips the upload. The same token with level 1 and the
            // sent flag false triggers it. Once the flag is true, runs do nothing.
            if (!TextUtils.isEmpty(token)
                    && AppPrefs.getInstance(getApplicationContext()).getInitialSettingCompleteLevel() >= 1
                    && !AppPrefs.getInstance(getApplicationContext()).isSendTokenToServer()) {
                sendPushToken(token, true);
            }
        } catch (Exception ignored) {
        }

        return ListenableWorker.Result.success();
    }

    /**
     * Blocks the calling thread until the reply arrives or 15 seconds pass. A timeout or any other
     * exception is caught at the end and leaves the sent flag unchanged.
     */
    public final void sendPushToken(String token, boolean shouldRefreshSettings) {
        try {
            SetPushTokenRequest request = new SetPushTokenRequest();
            request.pushToken = token;

            JSONObject jsonObject = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(request));
            // The same future serves as both the success and the error listener, so a Volley error
            // comes out of get as an exception and lands in the catch.
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            JsonHeadersRequest requestQueueObj =
                    new JsonHeadersRequest(getApplicationContext(),
                            true,
                            Request.Method.POST,
                            "https://api.example/tsafeApi/v4/children/setPushToken",
                            jsonObject,
                            future,
                            future);

            RequestQueueHolder.getInstance(getApplicationContext()).addToRequestQueue(requestQueueObj);

            JSONObject jsonResponse = future.get(15, TimeUnit.SECONDS);
            // A null reply ends the attempt without touching the sent flag.
            if (jsonResponse == null) {
                return;
            }

            // Refresh once and send again when the response asks for it
            if (shouldRefreshSettings && AppSettings.needsReauthentication(jsonResponse)) {
                AppSettings.reauthenticate(getApplicationContext(), new AppSettings.ResponseCallback() {
                    @Override
                    public void onSuccess() {
                        // Passing false allows only one refresh. If the retry's response also asks
                        // for a refresh, it falls through to the error and result checks. Called on
                        // the main thread, where waiting on the future would block its own answer;
                        // the retry waits on a thread of its own.
                        new Thread(() -> sendPushToken(token, false)).start();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
                // Returns before the result check. Only the retry started from onSuccess can set
                // the flag here, and a failed re-authentication ends the attempt.
                return;
            }

            if (ApiResponseHelper.Companion.isErrorResponse(jsonResponse)) {
                return;
            }

            Type type = new ResponseType().getType();
            SetPushTokenResponse response =
                    ApiResponseHelper.Companion.createGson().fromJson(jsonResponse.toString(), type);
            // Only a parsed response whose result is true marks the token as sent. A false result
            // leaves doWork free to upload again on its next run.
            if (response != null && response.result) {
                AppPrefs.getInstance(getApplicationContext()).setSendTokenToServer(true);
            }
        } catch (Exception ignored) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * APPEND_OR_REPLACE queues this run after any unfinished work with the same unique name,
         * or starts a new chain if the earlier one failed or was cancelled.
         */
        public void enqueue(Context context) {
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(PushTokenSendWorker.class).build();
            WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                    "PushTokenSendWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest);
        }
    }

    public static final Companion Companion = new Companion();
}
