package com.skt.thug.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.MonitorService;
import com.skt.thug.app.worker.SyncAppWorker;
import com.skt.thug.model.ManagedApp;
import com.skt.thug.model.UserType;

import app.db.FilterDaoFactory;
import app.db.ManagedAppDao;
import app.util.LogUtil;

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

            // Install and removal are handled the same way but for the child's app list.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {

                LogUtil.log("PackageReceiver", "Action : " + action + ", Package Name : " + intent.getDataString());

                // The app lists the monitor keeps are reloaded on every install or removal, whatever
                // the user type.
                MonitorContext.isManagedAppChanged.set(true);
                // Only a Child user starts monitoring and an app sync. The sync sends the whole
                // app list (MANAGED_APP) each time, so there is no last update date to clear
                // first; the installed app goes into it and the removed one out of it. An update
                // (EXTRA_REPLACING) keeps its row.
                if (AppPrefs.getInstance(context).getUserType() == UserType.Child) {
                    if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        ManagedAppDao apps = FilterDaoFactory.getInstance(context).getSettingsDao();
                        String packageName = intent.getData().getSchemeSpecificPart();
                        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                            apps.save(new ManagedApp(AppPrefs.getInstance(context).getChildSeq(), packageName, 0, null, 0, 0));
                        } else {
                            apps.deleteByPackageName(packageName);
                        }
                    }
                    MonitorService.startMonitorService(context.getApplicationContext());
                    SyncAppWorker.Companion.enqueue(context);
                }
            }

        } catch (Exception ex) {
        }
    }
}
