/*
 * Receives activity recognition broadcasts from Google Play services and forwards the most
 * probable detected activity to BlockWalkManager.
 */
package com.skt.thug.app.safewalk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import safewalk.BlockWalkManager;

/**
 * ActivityRecognition 수신 리시버
 */
public class ActivityRecognitionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            // Both the custom action and an attached recognition result are required. hasResult
            // guards the extraction, and a null result is still checked afterwards.
            if ("kr.co.calroza.sk.action.ACTIVITY_RECOGNITION".equals(action) && ActivityRecognitionResult.hasResult(intent)) {
                ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
                if (result != null) {
                    DetectedActivity mostProbableActivity = result.getMostProbableActivity();
                    BlockWalkManager.toActivityName(mostProbableActivity.getType());

                    // Only the single most probable activity is passed on; the other candidate
                    // activities in the result are dropped.
                    BlockWalkManager.onActivityUpdate(context, mostProbableActivity);
                }
            }
        }
    }
}
