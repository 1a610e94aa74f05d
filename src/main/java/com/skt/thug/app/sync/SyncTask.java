package com.skt.thug.app.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.api.ApiResponseHelper;
import app.api.AppSettings;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import app.db.FilterDaoFactory;
import app.db.ManagedAppDao;
import app.db.ScheduleDao;
import app.db.UsageLogDao;
import app.util.DateUtil;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.preference.SecurePrefs;
import com.skt.thug.app.volley.parameter.SyncAppRequest;
import com.skt.thug.app.volley.parameter.SyncRequest;
import com.skt.thug.app.volley.parameter.SyncResponse;
import com.skt.thug.model.ManagedApp;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The child's sync: sends the app's state to the server (children/sync) and stores what the
 * guardian's side answers (guardian, settings, schedules, managed apps, keyword and list
 * versions) where the app reads it. execute() runs it off the main thread and hands the result
 * to the callback on the main thread; runSync() runs it on the caller's thread, which must not be
 * the main thread (it waits for the answer).
 */
public class SyncTask {

    private static final String SYNC_URL = "https://api.example/tsafeApi/v4/children/sync";
    private static final String SYNC_APP_URL = "https://api.example/tsafeApi/v4/children/syncApp";

    public enum SyncResult {
        SUCCESS,
        FAIL
    }

    public interface SyncCallback {
        void onSyncFinished(SyncResult result);
    }

    private final Context context;
    // Renew the API token once and sync again when the server answers that the session expired.
    private final boolean reauthenticate;
    private final boolean syncOnDemand;
    private final SyncCallback callback;

    public SyncTask(Context context, boolean reauthenticate, boolean syncOnDemand, SyncCallback callback) {
        this.context = context.getApplicationContext();
        this.reauthenticate = reauthenticate;
        this.syncOnDemand = syncOnDemand;
        this.callback = callback;
    }

    /**
     * Runs the sync on a thread of its own; the callback, if any, gets the result on the main
     * thread. The parameters are not used (callers pass null, as to an AsyncTask).
     */
    public void execute(Void... params) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            SyncResult result = runSync();
            if (callback != null) {
                main.post(() -> callback.onSyncFinished(result));
            }
        }, "SyncTask").start();
    }

    /**
     * FAIL when no answer came or the answer carries an error status; that status and its message
     * are kept as certificateStatus / certificateErrorMessage (LaunchActivity shows "1005").
     */
    public SyncResult runSync() {
        return sync(reauthenticate);
    }

    private SyncResult sync(boolean renewToken) {
        try {
            JSONObject response = post(context, SYNC_URL, buildRequest());
            if (response == null) {
                return SyncResult.FAIL;
            }
            if (renewToken && AppSettings.needsReauthentication(response)) {
                return renewToken(context) ? sync(false) : SyncResult.FAIL;
            }
            AppPrefs prefs = AppPrefs.getInstance(context);
            String status = ApiResponseHelper.Companion.getStatusCode(response);
            if (!ApiResponseHelper.Companion.isSuccessCode(status)) {
                prefs.setCertificateStatus(status);
                prefs.setCertificateErrorMessage(ApiResponseHelper.Companion.getStatusMessage(response));
                return SyncResult.FAIL;
            }
            SyncResponse sync = ApiResponseHelper.Companion.createGson().fromJson(response.toString(), SyncResponse.class);
            apply(sync);
            // The summed-up usage logs were sent: marked so (today's still count on the lock
            // screen), their summaries dropped, sent logs of earlier days deleted.
            UsageLogDao usageLogDao = FilterDaoFactory.getInstance(context).getBlockDao(context);
            usageLogDao.markLogsSent(prefs.getChildSeq());
            usageLogDao.deleteSummariesBefore(prefs.getChildSeq(), System.currentTimeMillis());
            usageLogDao.deleteSentLogs(prefs.getChildSeq(), DateUtil.toYmdInt(ServerClock.getInstance().getTimeInMillis()));
            prefs.setCertificateStatus(status);
            prefs.setCertificateErrorMessage("");
            CommonDataPreference.setLastSyncMillis(context, System.currentTimeMillis());
            return SyncResult.SUCCESS;
        } catch (Exception e) {
            return SyncResult.FAIL;
        }
    }

    private SyncRequest buildRequest() {
        AppPrefs prefs = AppPrefs.getInstance(context);
        SyncRequest request = new SyncRequest();
        request.setPushToken(prefs.getPushToken(context));
        request.setBadKeywordVersion(prefs.getBadKeywordVersion());
        request.setWhiteKeywordVersion(prefs.getWhiteKeywordVersion());
        request.setUserDefinedKeywordVersion(prefs.getUserDefinedKeywordVersion());
        request.setSelfLockStartTime(prefs.getSelfAppBlockStartTime());
        request.setSelfLockEndTime(prefs.getSelfAppBlockEndTime());
        request.setUsageMonitorDate(prefs.getUsageMonitorDate());
        request.setManagedAppList(FilterDaoFactory.getInstance(context).getSettingsDao().findByChild(prefs.getChildSeq()));
        request.setSyncOnDemand(syncOnDemand);
        UsageLogDao usageLogDao = FilterDaoFactory.getInstance(context).getBlockDao(context);
        // Summaries a failed sync left are made anew, so no log is sent twice.
        usageLogDao.deleteSummariesBefore(prefs.getChildSeq(), System.currentTimeMillis());
        usageLogDao.summarizeLogs(prefs.getChildSeq());
        request.setAppUsageLogSummaryList(usageLogDao.getSummaries(prefs.getChildSeq()));
        return request;
    }

    private void apply(SyncResponse sync) {
        AppPrefs prefs = AppPrefs.getInstance(context);
        if (!TextUtils.isEmpty(sync.getApiToken())) {
            prefs.setApiToken(sync.getApiToken());
        }
        prefs.setGuardianSeq(sync.getGuardianSeq());
        if (!TextUtils.isEmpty(sync.getGuardianPhoneNumber())) {
            SecurePrefs.setGuardianPhoneNumber(context, sync.getGuardianPhoneNumber());
        }
        if (!TextUtils.isEmpty(sync.getAppDeleteCode())) {
            SecurePrefs.setAppDeleteCode(context, sync.getAppDeleteCode());
        }

        // The guardian's switches
        prefs.setKeywordMode(sync.getKeywordMode());
        prefs.setHazardEnabled(sync.isHazardEnabled() ? 1 : 0);
        prefs.setTroubleEnabled(sync.getTroubleEnabled());
        prefs.setBadMessageEnabled(sync.getBedMessageEnabled());
        prefs.setUserDefinedBadMessage(sync.getUserDefinedBadMessage());
        prefs.setUserDefinedTrouble(sync.getUserDefinedTrouble());
        prefs.setBlockPayment(sync.getBlockPayment());
        prefs.setBlockDeleteEnabled(sync.getBlockDelete());
        prefs.setBlockInAppBrowser(sync.getBlockInAppBrowser());
        prefs.setBlockRecentAppsEnabled(sync.getBlockRecentApps());
        CommonDataPreference.setBlockMultitasking(context, sync.getBlockMultitasking());
        CommonDataPreference.setBlockFaceBookChatHead(context, sync.getBlockFaceBookChatHeadEnabled());
        CommonDataPreference.setBlockWithoutSim(context, sync.getBlockWithoutSIMEnabled());
        CommonDataPreference.setLockScreenEnabled(context, sync.getLockScreenEnabled());
        prefs.setSafeWalkModuleEnabled(sync.isSafeWalkModuleEnabled());
        prefs.setSafeZoneDwellTimeSec(sync.getSafezoneDwellTime());
        prefs.setUsageTimeLimitEnabled(sync.isUsageTimeLimitEnabled());
        prefs.setUsageTimeLimitAllowedTime(sync.getUsageTimeLimitAllowedTime());
        prefs.setLockTimeEnabled(sync.getLockTimeEnabled());
        prefs.setLockTimeMatrix(sync.getLockTimeMatrix());
        prefs.setLockTimeCheck(sync.getLockTimeCheck());
        prefs.setJoinType(sync.getJoinType());
        if (sync.getSignInDttm() != null) {
            prefs.setSignInTimestamp(sync.getSignInDttm());
        }

        // Lists travel with their versions; a list left out of the answer keeps what is stored.
        prefs.setBadKeywordVersion(sync.getBadKeywordVersion());
        prefs.setWhiteKeywordVersion(sync.getWhiteKeywordVersion());
        prefs.setUserDefinedKeywordVersion(sync.getUserDefinedKeywordVersion());
        if (sync.getMetaKeyword() != null) {
            prefs.setMetaKeywordVersion(sync.getMetaKeyword().getKeywordVersion());
            prefs.setMetaKeywordRegex(sync.getMetaKeyword().getKeywordRegex());
        }
        if (sync.getBlockAlwaysPackages() != null) {
            prefs.setBlockAlwaysPackages(sync.getBlockAlwaysPackages());
            prefs.setBlockAlwaysPackagesVersion(sync.getBlockAlwaysPackagesVersion());
        }
        if (sync.getExcludedAppList() != null) {
            prefs.setExcludedAppList(new Gson().toJson(sync.getExcludedAppList()));
            prefs.setExcludedAppVersion(sync.getExcludedAppVersion());
            FilterDaoFactory.getInstance(context).getBlockDao(context).saveExcludedApps(sync.getExcludedAppList());
        }
        if (sync.getDefaultExcludedAppList() != null) {
            prefs.setDefaultExcludedAppList(sync.getDefaultExcludedAppList());
            prefs.setDefaultExcludedAppVersion(sync.getDefaultExcludedAppVersion());
        }
        if (sync.getCallExcludedAppList() != null) {
            prefs.setCallExcludedAppList(sync.getCallExcludedAppList());
            prefs.setCallExcludedAppVersion(sync.getCallExcludedAppVersion());
        }

        FilterDaoFactory daos = FilterDaoFactory.getInstance(context);
        if (sync.getSchedule() != null) {
            ScheduleDao scheduleDao = daos.getReportDao();
            scheduleDao.deleteByChildSeq(prefs.getChildSeq());
            scheduleDao.saveSchedules(sync.getSchedule());
            MonitorContext.isScheduleChanged.set(true);
        }
        List<ManagedApp> managedApps = sync.getManagedAppList();
        if (managedApps != null) {
            ManagedAppDao managedAppDao = daos.getSettingsDao();
            managedAppDao.deleteAll();
            for (ManagedApp app : managedApps) {
                managedAppDao.save(app);
            }
            MonitorContext.isManagedAppChanged.set(true);
        }
    }

    /**
     * Sends the stored managed apps (children/syncApp), as after a package was added or removed.
     * Runs on the caller's thread, which must not be the main thread.
     */
    public static void syncAppList(Context context, boolean reauthenticate) {
        try {
            Context appContext = context.getApplicationContext();
            SyncAppRequest request = new SyncAppRequest();
            request.managedAppList = FilterDaoFactory.getInstance(appContext).getSettingsDao()
                    .findByChild(AppPrefs.getInstance(appContext).getChildSeq());
            JSONObject response = post(appContext, SYNC_APP_URL, request);
            if (reauthenticate && AppSettings.needsReauthentication(response) && renewToken(appContext)) {
                syncAppList(appContext, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Waits up to 15 seconds for the answer; null when none came (network or HTTP error).
     */
    private static JSONObject post(Context context, String url, Object request) throws Exception {
        JSONObject body = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(request));
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, true, Request.Method.POST, url, body, future, future);
        RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
        try {
            return future.get(15, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Renews the API token and waits for the answer, which comes on the main thread.
     */
    private static boolean renewToken(Context context) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean renewed = new AtomicBoolean(false);
        AppSettings.reauthenticate(context, new AppSettings.ResponseCallback() {
            @Override
            public void onSuccess() {
                renewed.set(true);
                done.countDown();
            }

            @Override
            public void onFailure() {
                done.countDown();
            }
        });
        done.await(15, TimeUnit.SECONDS);
        return renewed.get();
    }
}
