/*
 * Queues an intent as job work under the fixed job ID 1005 and, when the work runs, passes it
 * unchanged to SyncIntentService.handleIntent with this service as the context.
 */
package com.skt.thug.app.service.os;

import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;

import com.skt.thug.app.util.AppLogger;

public class SyncJobIntentService extends JobIntentService {
    public static void enqueue(Context context, Intent intent) {
        try {
            AppLogger.log("SyncJobIntentService", "enqueueWork");
            enqueueWork(context, SyncJobIntentService.class, 1005, intent); // 누구에게 (Context), 무엇을 (Class), 어떻게 (JobId), 어떤 명령 (Intent)
        } catch (Exception e) {
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        AppLogger.log("SyncJobIntentService", "onHandleWork");
        // JobIntentService calls onHandleWork on a background thread, so the handler runs off the
        // main thread here.
        SyncIntentService.handleIntent(this, intent);
    }
}
