/*
 * Singleton that lists default and blocked managed apps, and pulls three child settings from the
 * server: block-always packages, location alarms and user-defined bad keywords. Each sync posts a
 * JSON request through the shared Volley queue and blocks the calling thread on a RequestFuture
 * for up to 15 seconds. When retry is true and the reply asks for reauthentication, the sync hands
 * off to AppSettings.reauthenticate. Its callback reruns the sync on a new thread with retry
 * false, so each call triggers at most one reauthentication. Results go to AppPrefs, AppState or
 * the filter database.
 */
package kr.co.calroza.sk.lock;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.skt.thug.api.param.Keyword;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.monitor.MonitorThread;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.GetBlockAlwaysAppRequest;
import com.skt.thug.app.volley.parameter.GetBlockAlwaysAppResponse;
import com.skt.thug.app.volley.parameter.GetToAndFromSchoolRequest;
import com.skt.thug.app.volley.parameter.GetToAndFromSchoolResponse;
import com.skt.thug.app.volley.parameter.GetUserDefinedKeywordRequest;
import com.skt.thug.app.volley.parameter.GetUserDefinedKeywordResponse;
import com.skt.thug.app.volley.parameter.model.ToAndFromSchool;
import com.skt.thug.model.ManagedApp;

import common.AppExclusions;
import common.DateUtils;

import app.db.BadKeywordDao;
import app.db.FilterDaoFactory;
import app.db.ManagedAppDao;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import model.AlarmModel;
import state.AppState;

import app.api.ApiResponseHelper;
import app.api.AppSettings;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;

import org.json.JSONObject;

public final class AppLockManager {
    /**
     * Sole instance; the reauthentication callbacks reach the sync methods through it.
     */
    public static final AppLockManager INSTANCE = new AppLockManager();

    private AppLockManager() {
    }

    /**
     * Public bridge to the label comparison that AppLabelComparator uses.
     */
    public static int compareByLabel(PackageManager packageManager, ApplicationInfo applicationInfo, ApplicationInfo applicationInfo2) {
        return getBlockableApps$lambda$0(packageManager, applicationInfo, applicationInfo2);
    }

    private static final int getBlockableApps$lambda$0(PackageManager packageManager, ApplicationInfo applicationInfo, ApplicationInfo applicationInfo2) {
        // Plain String.compareTo on the labels, so ordering is by UTF-16 code unit and
        // case-sensitive: "Zoo" sorts before "app".
        return packageManager.getApplicationLabel(applicationInfo).toString().compareTo(packageManager.getApplicationLabel(applicationInfo2).toString());
    }

    // Default apps sorted by label, followed by the blocked managed apps that are not default apps.
    public final ArrayList<ApplicationInfo> getBlockableApps(Context context) {
        // Any exception, including one from the DAO or the default-app query, makes the whole
        // method return null rather than a partial list.
        try {
            List defaultAppList = new ArrayList<>();
            // Keyed by package name, so an app resolved by several default intents appears once.
            HashMap appsByPackage = new HashMap<>();
            ManagedAppDao settingsDao = FilterDaoFactory.getInstance(context).getSettingsDao();
            PackageManager packageManager = context.getPackageManager();
            for (ResolveInfo resolveInfo : MonitorThread.getDefaultApp(context, packageManager)) {
                ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
                if (AppExclusions.excludedPackages.contains(applicationInfo.packageName)) {
                    continue;
                }
                appsByPackage.put(applicationInfo.packageName, applicationInfo);
            }
            try {
                // Contacts is added even if the default-app query missed it, without checking the
                // exclusion set; when the package is not installed, getApplicationInfo throws and
                // the entry is skipped.
                appsByPackage.put("com.android.contacts", packageManager.getApplicationInfo("com.android.contacts", 0));
            } catch (Exception ignored) {
            }
            defaultAppList.addAll(appsByPackage.values());
            AppLabelComparator appLabelComparator = new AppLabelComparator(packageManager);
            Collections.sort(defaultAppList, appLabelComparator);
            ArrayList result = new ArrayList<>();
            result.addAll(defaultAppList);
            // Snapshot of the default packages, taken before managed apps are merged into
            // appsByPackage, so they can be removed again afterwards.
            HashMap defaultApps = new HashMap<>();
            defaultApps.putAll(appsByPackage);
            List<ManagedApp> managedApps = settingsDao.findActiveByChild(AppPrefs.getInstance(context).getChildSeq());
            // When the DAO returns null, only the sorted default apps are returned.
            if (managedApps != null) {
                for (ManagedApp managedApp : managedApps) {
                    // Only allow statuses 2 and 3 pass; excluded packages and other statuses are
                    // skipped, and uninstalled packages drop out through the caught lookup
                    // failure.
                    if (AppExclusions.excludedPackages.contains(managedApp.getPackageName())
                            || managedApp.getAllowStatus() != 2 && managedApp.getAllowStatus() != 3) {
                        continue;
                    }
                    try {
                        appsByPackage.put(managedApp.getPackageName(), packageManager.getApplicationInfo(managedApp.getPackageName(), 0));
                    } catch (Exception ignored) {
                    }
                }
                // Removing every default key leaves only managed apps not already listed; for
                // example, defaults A and B with managed B and C give [A, B] then [C].
                for (Object packageName : defaultApps.keySet()) {
                    appsByPackage.remove((String) packageName);
                }
                List managedAppList = new ArrayList<>();
                managedAppList.addAll(appsByPackage.values());
                Collections.sort(managedAppList, appLabelComparator);
                result.addAll(managedAppList);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With retry false, a reply that needs reauthentication is not intercepted and goes straight
     * to the error check.
     */
    public final void syncBlockAlwaysApps(Context context, boolean retry) {
        try {
            GetBlockAlwaysAppRequest request = new GetBlockAlwaysAppRequest();
            ApiResponseHelper.Companion helper = ApiResponseHelper.Companion;
            String body = helper.createGson().toJson(request);
            JSONObject jsonObject = new JSONObject(body);
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, false, Request.Method.POST,
                    "https://api.example/tsafeApi/v4/children/getBlockAlwaysApp", jsonObject, future, future);
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
            // The future is both listener and error listener, so a Volley error makes get throw
            // ExecutionException and a slow reply throws TimeoutException; both end in the silent
            // catch with nothing stored.
            JSONObject result = future.get(15L, TimeUnit.SECONDS);
            if (result != null) {
                if (retry) {
                    if (AppSettings.needsReauthentication(result)) {
                        AppSettings.reauthenticate(context, new AppLockManager$BlockAlwaysCallback(context));
                        return;
                    }
                }
                if (!helper.isErrorResponse(result)) {
                    Type type = new AppLockManager$BlockAlwaysResponseType().getType();
                    GetBlockAlwaysAppResponse response = (GetBlockAlwaysAppResponse) helper.createGson().fromJson(result.toString(), type);
                    // The changed flag is raised only after both the packages and their version
                    // are stored.
                    if (response != null && response.blockAlwaysPackages != null) {
                        AppPrefs.getInstance(context).setBlockAlwaysPackages(response.blockAlwaysPackages);
                        AppPrefs.getInstance(context).setBlockAlwaysPackagesVersion(response.blockAlwaysPackagesVersion);
                        MonitorContext.setBlockAlwaysChanged(true);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same request, timeout and reauthentication flow as syncBlockAlwaysApps, applied to location
     * alarms.
     */
    public final void syncToAndFromSchool(Context context, boolean retry) {
        try {
            GetToAndFromSchoolRequest request = new GetToAndFromSchoolRequest();
            ApiResponseHelper.Companion helper = ApiResponseHelper.Companion;
            String body = helper.createGson().toJson(request);
            JSONObject jsonObject = new JSONObject(body);
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, false, Request.Method.POST,
                    "https://api.example/tsafeApi/v4/children/getLocationAlarm", jsonObject, future, future);
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
            JSONObject result = future.get(15L, TimeUnit.SECONDS);
            if (result != null) {
                if (retry) {
                    if (AppSettings.needsReauthentication(result)) {
                        AppSettings.reauthenticate(context, new AppLockManager$ToSchoolCallback(context));
                        return;
                    }
                }
                if (!helper.isErrorResponse(result)) {
                    Type type = new AppLockManager$ToSchoolResponseType().getType();
                    GetToAndFromSchoolResponse response = (GetToAndFromSchoolResponse) helper.createGson()
                            .fromJson(result.toString(), type);
                    if (response != null && response.locationAlarms != null) {
                        // All four AppState collections are replaced rather than cleared, so any
                        // reference held to an old one keeps the old contents.
                        AppState.schoolNotifications = new ArrayList<>();
                        AppState.locationAlarmSeqs = new HashMap<>();
                        AppState.locationAlarmTimes = new HashMap<>();
                        AppState.locationAlarmDates = new HashMap<>();
                        int size = response.locationAlarms.size();
                        // The three maps are keyed by list index, so key i in each refers to the
                        // i-th alarm; for example, two alarms give keys 0 and 1.
                        for (int i = 0; i < size; i++) {
                            ToAndFromSchool toAndFromSchool = response.locationAlarms.get(i);
                            // An exception partway through leaves AppState with only the alarms
                            // before it, and the list is not saved to AppPrefs.
                            AppState.schoolNotifications.add(new AlarmModel(toAndFromSchool.pk.alarmSeq, toAndFromSchool.pk.childSeq, toAndFromSchool.name, "", "", toAndFromSchool.alarmTime, toAndFromSchool.dayOfWeek));
                            Date alarmTime = DateUtils.toAlarmTime(toAndFromSchool.alarmTime);
                            String dayName = DateUtils.toDayName(String.valueOf(toAndFromSchool.dayOfWeek));
                            int alarmSeq = toAndFromSchool.pk.alarmSeq;
                            Map map = AppState.locationAlarmTimes;
                            map.put(Integer.valueOf(i), alarmTime);
                            Map map2 = AppState.locationAlarmDates;
                            map2.put(Integer.valueOf(i), dayName);
                            Map map3 = AppState.locationAlarmSeqs;
                            map3.put(Integer.valueOf(i), Integer.valueOf(alarmSeq));
                            new SimpleDateFormat("HH:mm", Locale.getDefault());
                        }
                        AppPrefs.getInstance(context).setToAndFromSchool(response.locationAlarms);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetch and parse run first, outside the database transaction; any failure there returns
     * before the stored keywords are touched.
     */
    public final void syncUserKeywords(Context context, boolean retry) {
        GetUserDefinedKeywordResponse response;
        FilterDaoFactory filterDaoFactory;
        BadKeywordDao badKeywordDao;
        try {
            GetUserDefinedKeywordRequest request = new GetUserDefinedKeywordRequest();
            ApiResponseHelper.Companion helper = ApiResponseHelper.Companion;
            String body = helper.createGson().toJson(request);
            JSONObject jsonObject = new JSONObject(body);
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, false, Request.Method.POST,
                    "https://api.example/tsafeApi/v4/children/getUserDefinedKeyword", jsonObject, future, future);
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
            JSONObject result = future.get(15L, TimeUnit.SECONDS);
            if (result == null) {
                return;
            }
            if (retry) {
                if (AppSettings.needsReauthentication(result)) {
                    AppSettings.reauthenticate(context, new AppLockManager$KeywordCallback(context));
                    return;
                }
            }
            if (helper.isErrorResponse(result)) {
                return;
            }
            Type type = new AppLockManager$KeywordResponseType().getType();
            response = (GetUserDefinedKeywordResponse) helper.createGson().fromJson(result.toString(), type);
            if (response == null) {
                return;
            }
            filterDaoFactory = FilterDaoFactory.getInstance(context);
            badKeywordDao = filterDaoFactory.getBadKeywordDao();
        } catch (Exception e) {
            return;
        }
        // Set only after markTransactionSuccessful; it gates saving the keyword version.
        boolean committed = false;
        try {
            filterDaoFactory.beginTransaction2();
            // Clearing and then inserting inside one transaction replaces the whole user-defined
            // set with the reply's keywords, in order.
            badKeywordDao.clearUserDefinedBadKeywords();
            // A null keywords list throws here; the catch leaves committed false, so the
            // transaction ends without being marked successful and the version is not saved.
            for (Keyword keyword : response.keywords) {
                badKeywordDao.insertUserDefinedBadKeyword(keyword);
            }
            filterDaoFactory.markTransactionSuccessful();
            committed = true;
        } catch (Exception e) {
        } catch (Throwable t) {
            // An Error still ends the transaction before it propagates.
            try {
                filterDaoFactory.endTransaction2();
                throw t;
            } catch (Exception e) {
                return;
            }
        }
        try {
            // The transaction is ended on both the normal and the Exception path; if ending it
            // fails, saving the version is skipped.
            filterDaoFactory.endTransaction2();
            if (committed) {
                AppPrefs.getInstance(context).setUserDefinedKeywordVersion(response.version);
            }
        } catch (Exception e) {
        }
    }
}
