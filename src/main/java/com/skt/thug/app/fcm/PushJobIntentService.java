/*
 * Runs push-triggered background jobs on the JobIntentService worker queue. enqueueWork submits an
 * Intent under job id 1000, and onHandleWork branches on the Intent action to run a lock sync,
 * fetch safe zones, or call one of four blocking server requests. Each request builds its request
 * object, runs it synchronously through the shared Retrofit instance, and then checks four things
 * in order: HTTP success, an accessibility demand (only when forceCheck is true), server failure,
 * and a null body. Only after these checks does it store results, in AppPreferences, the database
 * via DatabaseHelper, SafeZoneState static fields, or MonitorContext change flags. Every catch
 * block discards its exception, so a failed job ends quietly after whatever logging has already
 * run.
 */
package com.skt.thug.app.fcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;

import com.skt.thug.api.param.Keyword;
import com.skt.thug.app.accessibility.AccessibilityHelper;
import com.skt.thug.app.common.AlarmTimeFormatter;
import com.skt.thug.app.common.AppConfig;
import com.skt.thug.app.common.SafeZoneState;
import com.skt.thug.app.db.DatabaseHelper;
import com.skt.thug.app.db.HolidayRepository;
import com.skt.thug.app.db.KeywordDao;
import com.skt.thug.app.geofence.GeofenceManager;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.preference.AppPreferences;
import com.skt.thug.app.retroit.GetBlockAlwaysAppRequest;
import com.skt.thug.app.retroit.GetBlockAlwaysAppResponse;
import com.skt.thug.app.retroit.GetBlockAlwaysAppService;
import com.skt.thug.app.retroit.GetScheduleRequest;
import com.skt.thug.app.retroit.GetScheduleResponse;
import com.skt.thug.app.retroit.GetScheduleService;
import com.skt.thug.app.retroit.GetToAndFromSchoolRequest;
import com.skt.thug.app.retroit.GetToAndFromSchoolResponse;
import com.skt.thug.app.retroit.GetToAndFromSchoolService;
import com.skt.thug.app.retroit.GetUserDefinedKeywordRequest;
import com.skt.thug.app.retroit.GetUserDefinedKeywordResponse;
import com.skt.thug.app.retroit.GetUserDefinedKeywordService;
import com.skt.thug.app.retroit.RetrofitUtil;
import com.skt.thug.app.retroit.model.Schedule;
import com.skt.thug.app.retroit.model.ToAndFromSchool;
import com.skt.thug.app.service.sync.LockSyncManager;
import com.skt.thug.app.service.sync.LockSyncTask;
import com.skt.thug.app.util.AppLogger;
import com.skt.thug.app.util.NotificationHelper;
import com.skt.thug.model.LocationAlarm2;
import com.skt.thug.res.AppResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PushJobIntentService extends JobIntentService {


	/**
	 * Convenience method for enqueuing work in to this service.
	 */
	public static void enqueueWork(Context context, Intent work) {

		try
		{
			AppLogger.info("PushJobIntentService", "enqueueWork");

			// JobIntentService needs one job id per service class for all its work; 1000 keeps
			// this queue apart from the token service, which uses 1001.
			enqueueWork(context,
					PushJobIntentService.class, 1000, work);
		}
		catch(Exception e)
		{

		}
	}

    /**
     * Fetches the always-blocked package list, stores the list and its version in AppPreferences,
     * and sets MonitorContext's block-always changed flag. It is public and static, so it can be
     * called from outside the service, but execute() blocks the calling thread until the server
     * answers.
     */
    public static void requestGetBlockAlwaysPackagesSynchronously(final Context context, final boolean forceCheck)
    {
        try
        {
            AppLogger.info("PushJobIntentService","requestGetBlockAlwaysPackagesSynchronously");

            GetBlockAlwaysAppRequest request = new GetBlockAlwaysAppRequest();
            RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
            Retrofit retrofit = retrofitUtil.getRetrofit(context,false);
            final GetBlockAlwaysAppService service = retrofit.create(GetBlockAlwaysAppService.class);
            retrofit2.Call<GetBlockAlwaysAppResponse> task = service.createTask(request);
            // execute() runs the call on this thread, so the checks below see the finished
            // response; a network error throws here and lands in the outer catch.
            retrofit2.Response<GetBlockAlwaysAppResponse> response = task.execute();

            AppLogger.info("PushJobIntentService","requestGetBlockAlwaysPackagesSynchronously: Response");

            if(!response.isSuccessful())
            {
                AppLogger.error("PushJobIntentService","requestGetBlockAlwaysPackagesSynchronously: Failure");
                return;
            }
            else if(forceCheck && AccessibilityHelper.needsAccessibility(response.c()))
            {
                // The retry passes forceCheck false, so it cannot prompt again; if a second
                // response still needs accessibility, that check is skipped and control falls
                // through to the server-failure check.
                AccessibilityHelper.requestAccessibility(context, new AccessibilityHelper.AccessibilityCallback() {
                    @Override
                    public void onSuccess() {
                        AppLogger.info("PushJobIntentService", "onSuccess");
                        requestGetBlockAlwaysPackagesSynchronously(context, false);
                    }
                    @Override
                    public void onFailure() {
                        AppLogger.error("PushJobIntentService", "onFailure");
                    }
                });
                return;
            }

            if(RetrofitUtil.isServerFailure(response.c()))
            {
                AppLogger.error("PushJobIntentService","requestGetBlockAlwaysPackagesSynchronously: Failure");
                return;
            }

            GetBlockAlwaysAppResponse appResponse = response.body();

            if(appResponse == null)
            {
                AppLogger.error("PushJobIntentService","requestGetBlockAlwaysPackagesSynchronously: Failure");
                return;
            }

            // A null package list leaves the stored list, version and flag unchanged, while an
            // empty list still overwrites them and sets the flag.
            if(appResponse.blockAlwaysPackages != null)
            {
                AppPreferences.getInstance(context).setBlockAlwaysPackages(appResponse.blockAlwaysPackages);
                AppPreferences.getInstance(context).setBlockAlwaysVersion(appResponse.blockAlwaysPackagesVersion);
                MonitorContext.setBlockAlwaysChanged(true);
            }
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Replaces the holiday rows for the currently stored schedule version with the server's
     * schedule list inside one database transaction, then sets MonitorContext's schedule-changed
     * flag.
     */
    public static void requestGetScheduleSynchronously(final Context context, final boolean forceCheck) {

		try {
			AppLogger.info("PushJobIntentService", "requestGetScheduleSynchronously");

			GetScheduleRequest request = new GetScheduleRequest();
			RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
			Retrofit retrofit = retrofitUtil.getRetrofit(context, false);
			final GetScheduleService service = retrofit.create(GetScheduleService.class);
			retrofit2.Call<GetScheduleResponse> task = service.createTask(request);
			retrofit2.Response<GetScheduleResponse> response = task.execute();

			AppLogger.info("PushJobIntentService", "requestGetScheduleSynchronously: Response");

			if (!response.isSuccessful()) {
				AppLogger.error("PushJobIntentService", "requestGetScheduleSynchronously: Failure");
				return;
			} else if (forceCheck && AccessibilityHelper.needsAccessibility(response.c())) {
				AccessibilityHelper.requestAccessibility(context, new AccessibilityHelper.AccessibilityCallback() {
					@Override
					public void onSuccess() {
						AppLogger.info("PushJobIntentService", "onSuccess");
						requestGetScheduleSynchronously(context, false);
					}

					@Override
					public void onFailure() {
						AppLogger.error("PushJobIntentService", "onFailure");
					}
				});
				return;
			}

			if (RetrofitUtil.isServerFailure(response.c())) {
				AppLogger.error("PushJobIntentService", "requestGetScheduleSynchronously: Failure");
				return;
			}

			GetScheduleResponse appResponse = response.body();

			if (appResponse == null) {
				AppLogger.error("PushJobIntentService", "requestGetScheduleSynchronously: Failure");
				return;
			}

			try {
				// The version is read from AppPreferences and never updated by this method, so the
				// delete always targets whatever version was saved before this call.
				int scheduleVersion = AppPreferences.getInstance(context).getScheduleVersion();
				DatabaseHelper helper = DatabaseHelper.getInstance();
				HolidayRepository holidayRepository = helper.getHolidayRepository();
				helper.beginTransaction();

				try {
					holidayRepository.deleteByVersion(scheduleVersion);

					// A null schedule list throws here, and that exception goes to the inner
					// catch, which skips setTransactionSuccessful.
					for (Schedule schedule : appResponse.schedule) {
						AppLogger.info("PushJobIntentService", "Schedule: name: " + schedule.name);
						holidayRepository.insert(schedule);
					}

					// Reached only after the delete and every insert succeed.
					helper.setTransactionSuccessful();
				} catch (Exception e) {

				} finally {
					helper.endTransaction();
				}

				// This flag is set even after a failed insert, because the inner catch handles the
				// exception and does not rethrow it.
				MonitorContext.isScheduleChanged.set(true);
			} catch (Exception e) {

			}
		} catch (Exception e) {

		}
	}

	/**
	 * Rebuilds the SafeZoneState alarm list and its three maps from the server's location alarms,
	 * then saves the raw list to AppPreferences. It is private and called from the
	 * JOB_TO_AND_FROM_SCHOOL branch.
	 */
	@SuppressLint("UseSparseArrays")
	private void requestGetToAndFromSchoolSynchronously(final Context context, final boolean forceCheck) {
		try	{
			AppLogger.info("PushJobIntentService","requestGetToAndFromSchoolSynchronously");

			GetToAndFromSchoolRequest request = new GetToAndFromSchoolRequest();
			RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
			Retrofit retrofit = retrofitUtil.getRetrofit(context,false);
			final GetToAndFromSchoolService service = retrofit.create(GetToAndFromSchoolService.class);
			Call<GetToAndFromSchoolResponse> task = service.createTask(request);
			Response<GetToAndFromSchoolResponse> response = task.execute();

			AppLogger.info("PushJobIntentService","requestGetToAndFromSchoolSynchronously: Response");

			if(!response.isSuccessful()) {
				AppLogger.error("PushJobIntentService","requestGetToAndFromSchoolSynchronously: Failure");
				return;
			} else if(forceCheck && AccessibilityHelper.needsAccessibility(response.c())) {
				AccessibilityHelper.requestAccessibility(context, new AccessibilityHelper.AccessibilityCallback()
				{
					@Override
					public void onSuccess() {
						AppLogger.info("PushJobIntentService", "onSuccess");
						requestGetToAndFromSchoolSynchronously(context, false);
					}
					@Override
					public void onFailure() {
						AppLogger.error("PushJobIntentService", "onFailure");
					}
				});
				return;
			}

			if(RetrofitUtil.isServerFailure(response.c())) {
				AppLogger.error("PushJobIntentService","requestGetToAndFromSchoolSynchronously: Failure");
				return;
			}

			GetToAndFromSchoolResponse appResponse = response.body();

			if(appResponse == null) {
				AppLogger.error("PushJobIntentService","requestGetToAndFromSchoolSynchronously: Failure");
				return;
			}

			// A null alarm list leaves the previous SafeZoneState contents and stored alarms in
			// place.
			if (appResponse.locationAlarms != null) {
				//셋팅된 알람 리스트
				SafeZoneState.alarms = new ArrayList<>();
				// The maps are keyed by list position, not by alarm id. For two alarms, the keys
				// are 0 and 1, and alarmSeqMap maps each position back to that alarm's alarmSeq.
				SafeZoneState.alarmSeqMap = new HashMap<>();
				SafeZoneState.alarmDateMap = new HashMap<>();
				SafeZoneState.alarmDayMap = new HashMap<>();

				for(int i = 0; i < appResponse.locationAlarms.size(); i++)
				{
					ToAndFromSchool alarm = appResponse.locationAlarms.get(i);

					LocationAlarm2 locationAlarm = new LocationAlarm2(alarm.pk.alarmSeq, alarm.pk.childSeq, alarm.name, "", "", alarm.alarmTime, alarm.dayOfWeek);

					SafeZoneState.alarms.add(locationAlarm);

					// Any exception in this loop, for example from a null parse result at getTime
					// below, ends the method. The entries added so far stay in SafeZoneState, but
					// the alarms are not saved to preferences.
					Date alarmTime = AlarmTimeFormatter.parseTime(alarm.alarmTime);
					// dayOfWeek is turned into its decimal string before formatDays reads it.
					String dayText = AlarmTimeFormatter.formatDays(context, String.valueOf(alarm.dayOfWeek));
					int seq = alarm.pk.alarmSeq;
					SafeZoneState.alarmDateMap.put(i, alarmTime);
					SafeZoneState.alarmDayMap.put(i, dayText);
					SafeZoneState.alarmSeqMap.put(i,seq);

					SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
					// An alarm at 07:30 logs as "07:30 / " followed by the formatted day text.
					String data = format.format(alarmTime.getTime()) + " / " + dayText;
					AppLogger.info("PushJobIntentService", "등하교 알림 : [" + i + "] " +  data);
				}

				// 푸시 등하교알람 시간 설정 싱크후 저장 해놓는다.
				AppPreferences.getInstance(context).setToAndFromSchoolAlarms(appResponse.locationAlarms);
			}
		} catch(Exception e) {

		}
	}

	/**
	 * Replaces every stored keyword with the server's list in one transaction. The response
	 * version is saved only when that block finishes without throwing.
	 */
	private void requestGetUserDefinedKeywordSynchronously(final Context context, final boolean forceCheck) {

		try {
			AppLogger.info("PushJobIntentService","requestGetUserDefinedKeywordSynchronously");

			GetUserDefinedKeywordRequest request = new GetUserDefinedKeywordRequest();
			RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
			Retrofit retrofit = retrofitUtil.getRetrofit(context,false);
			final GetUserDefinedKeywordService service = retrofit.create(GetUserDefinedKeywordService.class);
			Call<GetUserDefinedKeywordResponse> task = service.createTask(request);
			Response<GetUserDefinedKeywordResponse> response = task.execute();

			AppLogger.info("PushJobIntentService","requestGetUserDefinedKeywordSynchronously: Response");

			if(!response.isSuccessful()) {
				AppLogger.error("PushJobIntentService","requestGetUserDefinedKeywordSynchronously: Failure");
				return;
			}
			else if(forceCheck && AccessibilityHelper.needsAccessibility(response.c()))
			{
				AccessibilityHelper.requestAccessibility(context, new AccessibilityHelper.AccessibilityCallback() {
					@Override
					public void onSuccess() {
						AppLogger.info("PushJobIntentService", "onSuccess");
						requestGetUserDefinedKeywordSynchronously(context, false);
					}
					@Override
					public void onFailure() {
						AppLogger.error("PushJobIntentService", "onFailure");
					}
				});
				return;
			}

			if(RetrofitUtil.isServerFailure(response.c())) {
				AppLogger.error("PushJobIntentService","requestGetUserDefinedKeywordSynchronously: Failure");
				return;
			}

			GetUserDefinedKeywordResponse appResponse = response.body();

			if(appResponse == null) {
				AppLogger.error("PushJobIntentService","requestGetUserDefinedKeywordSynchronously: Failure");
				return;
			}

			try {
				DatabaseHelper helper = DatabaseHelper.getInstance();
				KeywordDao keywordDao = helper.getKeywordDao();

				try {
					helper.beginTransaction();
					keywordDao.deleteAll();

					// A null keyword list throws here and goes to the catch below, so deleteAll is
					// not committed as successful.
					for (Keyword keyword : appResponse.keywords) {
						keywordDao.insert(keyword);
					}

					helper.setTransactionSuccessful();
				} catch (Exception e) {
					// Returning here still runs the finally block, so endTransaction is called
					// without setTransactionSuccessful.
					return;
				} finally {
					helper.endTransaction();
				}
				// Written after the transaction block ends, only when it committed.
				AppPreferences.getInstance(context).setKeywordVersion(appResponse.version);
			} catch (Exception e) {

			}
		} catch(Exception e) {

		}
	}


    /**
     * Branches on the action string. A null or unrecognised action matches no branch and does
     * nothing, and a null intent throws into the outer catch.
     */
    @Override
    protected void onHandleWork(final Intent intent) {
        try
        {
            AppLogger.info("PushJobIntentService", "onHandleWork >>> Executing work: " + intent);


            String action = intent.getAction();

            if ("JOB_SYNC".equals(action)) {
				// withForce(true) is set before run, so this sync is forced no matter what the
				// task would otherwise decide.
				LockSyncManager
						.getInstance(this)
						.getTask()
						.withForce(true)
						.run();
            } else if ("JOB_ALLOWED_APP".equals(action)) {
				LockSyncManager
						.getInstance(this)
						.getTask()
						.sync(this, null, true);
            } else if ("JOB_PESTER".equals(action)) {
				// After the sync completes, a notification tells the user whether their app
				// request was accepted, using the appName and allowStatus extras.
				LockSyncManager
						.getInstance(this)
						.getTask()
						.sync(this, new LockSyncTask.AppAllowCallback() {
									@Override
									public void onCompleted() {
										try {
											String appName = intent.getStringExtra("appName");
											String status;
											// allowStatus arrives as a string. "1" selects the
											// accept text and any other integer selects reject,
											// while a missing or non-numeric value throws and no
											// notification is shown.
											int allowStatus = Integer.parseInt(intent.getStringExtra("allowStatus"));

											if (allowStatus == 1) {
												status = getString(AppResources.StringIds.push_pester_accept);
											} else {
												status = getString(AppResources.StringIds.push_pester_reject);
											}

											// The title takes the accept or reject text as its
											// format argument, and the message takes the app name
											// and that same text.
											String title = getString(AppResources.StringIds.push_pester_title, status);
											String message = getString(AppResources.StringIds.push_pester_message, appName, status);
											Intent actionIntent = new Intent(PushJobIntentService.this, AppConfig.pushTargetActivity);

											NotificationHelper.show(PushJobIntentService.this, title, message, actionIntent, 0);
										} catch (Exception e) {

										}
									}
								}
								, true);
            } else if ("JOB_SAFE_ZONE".equals(action)) {
                GeofenceManager.fetchSafeZones(this, true);

                // Sent after fetchSafeZones returns, so receivers can reload the safe zone
                // settings.
                LocalBroadcastManager
                        .getInstance(this)
                        .a(new Intent("kr.co.calroza.sk.action.MY_LOCK_SETTING_UPDATE_SAFE_ZONE"));
            } else if ("JOB_TO_AND_FROM_SCHOOL".equals(action)) {
                // The request method catches its own failures, so the broadcast below is sent
                // whether or not the alarms were updated.
                requestGetToAndFromSchoolSynchronously(this, true);

                LocalBroadcastManager
                        .getInstance(this)
                        .a(new Intent("kr.co.calroza.sk.action.MY_LOCK_SETTING_UPDATE_SCHOOL_NOTIFICATION"));
            } else if ("JOB_GET_USER_DEFINED_KEYWORD".equals(action)) {
                requestGetUserDefinedKeywordSynchronously(this, true);
            } else if ("JOB_BLOCK_ALWAYS_PACKAGES".equals(action)) {
                requestGetBlockAlwaysPackagesSynchronously(this, true);
            } else if ("JOB_GET_SCHEDULE".equals(action)) {
                requestGetScheduleSynchronously(this, true);
            }
        }
        catch(Exception e)
        {

        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        AppLogger.info("PushJobIntentService", "");
    }
}
