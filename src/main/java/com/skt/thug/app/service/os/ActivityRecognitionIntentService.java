/*
 * Handles activity recognition results that arrive as intents on the worker thread IntentService
 * provides. The most probable activity is forwarded to BlockWalkManager, as
 * ActivityRecognitionReceiver does.
 */
package com.skt.thug.app.service.os;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import safewalk.BlockWalkManager;

public class ActivityRecognitionIntentService extends IntentService {

    public ActivityRecognitionIntentService() {
        // The string only names the worker thread that IntentService creates.
        super("ActivityRecIntService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Every exception is swallowed, so a malformed result intent is dropped without crashing
        // the service.
        try {
            if (intent != null && ActivityRecognitionResult.hasResult(intent)) {
                ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
                if (result != null) {
                    DetectedActivity mostProbableActivity = result.getMostProbableActivity();
                    BlockWalkManager.toActivityName(mostProbableActivity.getType());

                    BlockWalkManager.onActivityUpdate(this, mostProbableActivity);
                }
            }
        } catch (Exception ignore) { }
    }
}
