/*
 * Queues an intent as job work under job ID 1006 and, when the work runs, hands it to
 * TroubleIntentService.handleIntent, so trouble messages get the same handling as through the
 * IntentService.
 */
package com.skt.thug.app.trouble;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.util.LogUtil;

public class TroubleJobIntentService extends JobIntentService {
    public static void enqueue(Context context, Intent intent) {
        try {
            LogUtil.log("TroubleJobIntentService", "enqueueWork");
            enqueueWork(context, TroubleJobIntentService.class, 1006, intent); // 누구에게 (Context), 무엇을 (Class), 어떻게 (JobId), 어떤 명령 (Intent)
        } catch (Exception e) {
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        LogUtil.log("TroubleJobIntentService", "onHandleWork");
        // Runs on the job's background thread, with this service as the context.
        TroubleIntentService.handleIntent(this, intent);
    }
}
