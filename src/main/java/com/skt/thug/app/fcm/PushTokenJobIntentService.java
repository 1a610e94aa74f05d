/*
 * Keeps the Firebase push token in step with the server. enqueueWork queues Intents under job id
 * 1001, and onHandleWork either resets the token or uploads the stored one. An upload needs a
 * non-empty stored token and a push consent value of at least 1, and it marks the token as sent
 * only when the server's result field is true. The upload checks the response in the same order as
 * the other synchronous requests: HTTP success, accessibility when forceCheck is true, server
 * failure, and a null body.
 */
package com.skt.thug.app.fcm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.skt.thug.app.accessibility.AccessibilityHelper;
import com.skt.thug.app.preference.AppPreferences;
import com.skt.thug.app.retroit.RetrofitUtil;
import com.skt.thug.app.retroit.SetPushTokenRequest;
import com.skt.thug.app.retroit.SetPushTokenResponse;
import com.skt.thug.app.retroit.SetPushTokenService;
import com.skt.thug.app.util.AppLogger;
import com.skt.thug.app.util.DeviceInfo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PushTokenJobIntentService extends
	JobIntentService {
	/**
	 * Convenience method for enqueuing work in to this service.
	 */
	public static void enqueueWork(Context context, Intent work) {

		try{
			AppLogger.info("PushTokenJobIntentService","enqueueWork");

			enqueueWork(context, PushTokenJobIntentService.class, 1001,
					work);
		}
		catch(Exception e)
		{

		}
	}

    @Override
    protected void onHandleWork(Intent intent) {

        try
        {
            String action = intent.getAction();

            AppLogger.info("PushTokenJobIntentService", "onHandleIntent: action: " + action);

            if ("kr.co.calroza.sk.action.REFRESH_PUSH_TOKEN".equals(action)) {
                // No listener is passed, so this path clears the token and starts a new fetch
                // without waiting for its result.
                refreshPushToken(null);
            } else if ("kr.co.calroza.sk.action.SEND_TOKEN_TO_SERVER".equals(action)) {

                String token = AppPreferences.getInstance(this).getPushToken();

                if (token != null && token.length() > 0) {
                    if ((AppPreferences.getInstance(this).getPushConsent() >= 1)) {
                        requestSetPushTokenSynchronously(token, true);
                    }
                }
            }
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Does nothing without a network connection. When connected, it calls e() on the
     * FirebaseInstanceId instance, empties the stored token, starts getInstanceId(), and hands the
     * listener, if given, to task.a.
     */
    public void refreshPushToken(com.google.android.gms.d.c<InstanceIdResult> listener) {
        AppLogger.info("PushTokenJobIntentService", "refreshPushToken");
        try {
            if (DeviceInfo.isConnected(this)) {
                FirebaseInstanceId.getInstance().e();
                // With the stored token empty, SEND_TOKEN_TO_SERVER skips the upload until a new
                // non-empty token is saved.
                AppPreferences.getInstance(this).setPushToken("");

                Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();
                if (listener != null) {
                    task.a(listener);
                }
            }
        }
        catch(Exception e) {

        }
    }

	/**
	 * Sends the given token to the server synchronously on the calling thread. On an accessibility
	 * demand it retries once, with forceCheck false, after the grant succeeds.
	 */
	public void requestSetPushTokenSynchronously(final String pushToken, final boolean forceCheck) {
		try {
			AppLogger.info("PushTokenJobIntentService","requestSetPushTokenSynchronously");

			SetPushTokenRequest request = new SetPushTokenRequest();
			request.pushToken = pushToken;

			RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
			Retrofit retrofit = retrofitUtil.getRetrofit(this,true);
			final SetPushTokenService service = retrofit.create(SetPushTokenService.class);
			Call<SetPushTokenResponse> task = service.createTask(request);
			Response<SetPushTokenResponse> response = task.execute();

			AppLogger.info("PushTokenJobIntentService","requestSetPushTokenSynchronously: Response");

			if(!response.isSuccessful()) {
				AppLogger.error("PushTokenJobIntentService","requestSetPushTokenSynchronously: Failure");
				return;
			} else if(forceCheck && AccessibilityHelper.needsAccessibility(response.c())) {
				AccessibilityHelper.requestAccessibility(this, new AccessibilityHelper.AccessibilityCallback()
				{
					@Override
					public void onSuccess() {
						AppLogger.info("PushTokenJobIntentService", "onSuccess");
						requestSetPushTokenSynchronously(pushToken, false);
					}
					@Override
					public void onFailure() {
						AppLogger.info("PushTokenJobIntentService", "onFailure");
					}
				});
				return;
            }

            if (RetrofitUtil.isServerFailure(response.c())) {
				AppLogger.error("PushTokenJobIntentService", "requestSetPushTokenSynchronously: Failure");
				return;
			}

            SetPushTokenResponse appResponse = response.body();

			if (appResponse == null) {
				AppLogger.error("PushTokenJobIntentService", "requestSetPushTokenSynchronously: Failure");
				return;
			}

			// A false result leaves the token-sent flag as it was, without clearing it.
			if (appResponse.result) {
				AppPreferences.getInstance(this).setTokenSent(true);
			}
		} catch(Exception e) {

		}
	}
}
