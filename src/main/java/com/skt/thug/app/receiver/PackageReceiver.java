package com.skt.thug.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.skt.thug.app.prefs.AppPreferences;
import com.skt.thug.app.service.os.MonitorService;
import com.skt.thug.app.service.os.SyncIntentService;
import com.skt.thug.app.service.os.SyncJobIntentService;
import com.skt.thug.app.util.AppLogger;
import com.skt.thug.model.UserType;

import java.util.Date;

/**
 * Handles app install and removal broadcasts. Any other action, or a null intent, does nothing.
 */
public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (intent == null) {
            return;
        }

        final String action = intent.getAction();

        try {

            // Install and removal are handled the same way. The package name is only logged.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {

                AppLogger.log("PackageReceiver", "Action : " + action + ", Package Name : " + intent.getDataString());

                // The last update date is cleared on every install or removal, whatever the user
                // type.
                AppPreferences.getInstance(context).setLastUpdateDate((Date) null);
                // Only a Child user starts monitoring and an app sync.
                if (AppPreferences.getInstance(context).getUserType() == UserType.Child) {
                    MonitorService.startMonitor(context.getApplicationContext());
                    // From Android O (API 26) background service starts are restricted, so the
                    // job-based service is enqueued there. Older versions start the plain service
                    // directly.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent intentW = new Intent(context, SyncJobIntentService.class);
                        intentW.setAction("syncApp");
                        SyncJobIntentService.enqueue(context, intentW);
                    } else {
                        Intent intentW = new Intent(context, SyncIntentService.class);
                        intentW.setAction("syncApp");
                        context.startService(intentW);
                    }
                }
            }

        } catch (Exception ex) {
        }
    }
}
