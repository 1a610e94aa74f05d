package com.skt.thug.app.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.prefs.LockReminderPrefs;
import app.util.LogUtil;
import app.util.NotificationHelper;
import app.util.PermissionHelper;
import app.util.PowerHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.skt.thug.app.activity.LaunchActivity;
import com.skt.thug.app.location.LocationTrackingService;
import com.skt.thug.app.location.PeriodicLocationWorker;
import com.skt.thug.app.location.PickMeUpService;
import com.skt.thug.app.lock.LockManager;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.preference.LocationPreferenceManager;
import com.skt.thug.app.preference.LockExceptionPreferences;
import com.skt.thug.app.preference.ScheduleNotificationPreference;
import com.skt.thug.app.receiver.OperatingReceiver;
import com.skt.thug.app.service.os.CaptureService;
import com.skt.thug.app.service.os.FirstLocationService;
import com.skt.thug.app.service.os.MonitorService;
import com.skt.thug.app.service.os.SecondLocationService;
import com.skt.thug.app.service.os.ToAndFromSchoolLocationService;
import com.skt.thug.app.sync.SyncTask;
import com.skt.thug.app.worker.AlwaysBlockAppWorker;
import com.skt.thug.app.worker.AlwaysUseAppWorker;
import com.skt.thug.app.worker.PesterAppWorker;
import com.skt.thug.app.worker.PushTokenSendWorker;
import com.skt.thug.app.worker.SafeZoneWorker;
import com.skt.thug.app.worker.SyncOneTimeWorker;
import com.skt.thug.app.worker.ToAndFromSchoolWorker;
import com.skt.thug.app.worker.UserDefinedKeywordWorker;
import com.skt.thug.model.UserType;

import notice.PushNotice;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.walk.SafeWalkActivityService;

import admin.AdminChecker;
import com.skt.thug.hazard.blocker.BlockerController;
import common.DateUtils;
import com.skt.thug.app.monitor.MonitorContext;

public class ChildFirebaseMessagingService extends FirebaseMessagingService {
	/**
	 * On Android 13+, the notification is shown before syncing. A notification failure does not
	 * stop the sync, and ensureServicesRunning runs even if the sync throws.
	 */
	public static void handleSyncByAdmin(Context ctx, Bundle bundle) {
		final boolean OS_13_PLUS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
		
		// On Android 13+, show a notification first
		if (OS_13_PLUS) {
			try {
				Intent nIntent = new Intent(ctx, LaunchActivity.class);
				nIntent.putExtras(bundle);
				
				String title = ctx.getString(R.string.notification_title);
				String message = ctx.getString(R.string.push_high_sync_by_admin);
				NotificationHelper.showNotification(ctx, title, message, nIntent, 2147483637);
			} catch (Exception e) {
				// Ignore notification error
			}
		}
		
		try {
			SyncTask task = new SyncTask(ctx, true, false, null);
			task.runSync();
		} catch (Exception e) {
			// Ignore sync error
		}
		
		OperatingReceiver.ensureServicesRunning(ctx);
	}

	/**
	 * Only "1" enables; a missing or any other value stores 0 and stops the service.
	 */
	public static void handleHazardEnable(Context ctx, Bundle bundle) {
		try {
			if ("1".equals(bundle.getString("enabled"))) {
				AppPrefs.getInstance(ctx).setHazardEnabled(1);
				BlockerController.getInstance(ctx, true).startService();
			} else {
				AppPrefs.getInstance(ctx).setHazardEnabled(0);
				BlockerController.getInstance(ctx, false).stopService();
			}
		} catch (Exception e) {
			// Ignores: hazard enable/disable error
		}
	}

	public static void handleInAppBrowserBlock(Context ctx, Bundle bundle) {
		try {
			if ("1".equals(bundle.getString("enabled"))) {
				AppPrefs.getInstance(ctx).setBlockInAppBrowser(1);
			} else {
				AppPrefs.getInstance(ctx).setBlockInAppBrowser(0);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * The expiry is checked only for activation ("1"). A missing or unparsable expireDttm is
	 * swallowed, so the request goes ahead as if it had not expired. Any other "active" value
	 * stops tracking.
	 */
	private void handleRealtimeLocationRequest(Bundle bundle, int priority) {
		try {
			String active = bundle.getString("active");
			String requestSeq = bundle.getString("requestSeq");
			String expireDttm = bundle.getString("expireDttm");
			
			try {
				if ("1".equals(active)) {
					long expireTime = Long.parseLong(expireDttm);
					long curTime = ServerClock.getInstance().getTimeInMillis();
					if (curTime > expireTime) {
						return;
					}
				}
			} catch (Exception e) {
				// Ignores
			}
			
			if ("1".equals(active)) {
				final boolean OS_13_PLUS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

				// On Android 13+, a non-high-priority activation returns before the service
				// starts, so nothing runs. On older versions every priority starts the service,
				// with no notification.
				if (OS_13_PLUS) { // On Android 13+, only high priority pushes are handled and a notification is shown.
					if (priority == RemoteMessage.PRIORITY_HIGH) {
						Intent nIntent = new Intent(this, LaunchActivity.class);
						// Send push data as well.
						nIntent.putExtras(bundle);
						String title = getString(R.string.notification_title);
						String message = getString(R.string.push_high_request_realtime_location);
						NotificationHelper.showNotification(this, title, message, nIntent, 2147483633);
					} else {
						return;
					}
				}
				// A running service is stopped first, so a new start always picks up the new
				// requestSeq instead of keeping the old one.
				if (LocationTrackingService.Companion.isRunning().get()) {
					LocationTrackingService.Companion.stop(this);
				}
				LocationTrackingService.Companion.start(this, requestSeq);
				
				PowerHelper.scheduleLocationAlarm(this);
			} else {
				LocationTrackingService.Companion.stop(this);
			}
		} catch (Exception e) {
			// Ignoring: realtime location request error
		}
	}

	/**
	 * Only an explicit "0" turns the usage time limit off; a missing or other value leaves it
	 * unchanged. The notification appears only when the limit was on. The lock refresh and the
	 * reminder reset run in every case.
	 */
	public static void handleLockWeekOff(Context ctx, Intent intent) {
		try {
			String enable = intent.getStringExtra("enable");
			if (!"0".equals(enable)) {
				// Only treat as OFF on '0'. (Otherwise normal)
			} else {
				if (AppPrefs.getInstance(ctx).isUsageTimeLimitEnabled()) {
					AppPrefs.getInstance(ctx).setUsageTimeLimitEnabled(false);
					
					String msg = ctx.getString(R.string.push_lock_by_day_of_week_off);
					Intent nIntent = new Intent(ctx, LaunchActivity.class);
					nIntent.putExtras(intent);
					
					String title = ctx.getString(R.string.notification_title);
					String message = msg;
					NotificationHelper.showNotification(ctx, title, message, nIntent, 2147483646);
				}
			}
			LockManager.controller.requestLockWeekLimit(ctx, true, false);
			
			LockReminderPrefs.INSTANCE.resetTimeLimit(ctx);
		} catch (Exception e) {
			// Ignore day-of-week exception processing errors
		}
	}

	/**
	 * Both values are parsed before anything is stored, so bad input never leaves a half-written
	 * exception. Example: minute "90" gives hours "01" and minutes "30".
	 */
	public static void handleLockWeekException(Context ctx, Intent intent) {
		try {
			String date = intent.getStringExtra("date");
			String minute = intent.getStringExtra("minute");
			
			long expDate = Long.parseLong(date);
			int expMinute = Integer.parseInt(minute);
			
			LockExceptionPreferences.Companion.getInstance(ctx).setLockExceptionDate(ctx, expDate);
			LockExceptionPreferences.Companion.getInstance(ctx).setLockExceptionMinute(ctx, expMinute);
			
			String hours = String.format(Locale.getDefault(), "%02d", expMinute / 60);
			String minutes = String.format(Locale.getDefault(), "%02d", expMinute % 60);
			String msg = ctx.getString(R.string.push_lock_by_day_of_week_today_exception, ctx.getString(R.string.push_lock_by_day_of_week_today_exception_time, hours, minutes));
			
			Intent nIntent = new Intent(ctx, LaunchActivity.class);
			nIntent.putExtras(intent);
			
			String title = ctx.getString(R.string.notification_title);
			String message = msg;
			NotificationHelper.showNotification(ctx, title, message, nIntent, 2147483646);
		} catch (Exception e) {
			// On error, reset the exception date and minute
			LockExceptionPreferences.Companion.getInstance(ctx).setLockExceptionDate(ctx, 0L);
			LockExceptionPreferences.Companion.getInstance(ctx).setLockExceptionMinute(ctx, 0);
		}
	}

	public static void handlePopAgree(Context ctx, Bundle bundle) {
		try{
			String title = bundle.getString("title");
			String pushMessage = bundle.getString("pushMessage");

			Intent nIntent = new Intent(ctx, LaunchActivity.class);
			nIntent.setAction("POP_AGREE");
			nIntent.putExtra("pushAction", "POP_AGREE");

			NotificationHelper.showNotification(ctx, title, pushMessage, nIntent, 0);
		}catch(Exception e){
			// Ignore agree push error
		}
	}

	/**
	 * message stays empty when the extra is absent; title is passed through as given.
	 */
	public static void handleNoticePopup(Context ctx, Intent intent) {
		try {
			String title = intent.getStringExtra("title");
			String message = "";
			if (intent.hasExtra("message")) {
				message = intent.getStringExtra("message");
			}
			String typeSeq = intent.getStringExtra("typeSeq");
			String notiSeq = intent.getStringExtra("seq");
			PushNotice pushNotice = new PushNotice("NOTICE_POPUP", typeSeq, notiSeq);

			Intent nIntent = new Intent(ctx, LaunchActivity.class);
			nIntent.setAction("NOTICE_POPUP");

			withNewTaskFlags(nIntent);

			nIntent.putExtras(intent);
			nIntent.putExtra("com.skt.thug.app.extra.PUSH_NOTICE", pushNotice);
			NotificationHelper.showNotification(ctx, title, message, nIntent, 0);
		} catch (Exception e) {
			// Ignore notice popup error
		}
	}

	/**
	 * Both title and message are required; if either is null or empty, no notification is shown.
	 */
	public static void handleNotification(Context ctx, Intent intent) {
		try {
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");

			if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
				return;
			}

			Intent nIntent = new Intent(ctx, LaunchActivity.class);
			nIntent.setAction("NOTIFICATION");

			withNewTaskFlags(nIntent);
			nIntent.putExtras(intent);
			NotificationHelper.showNotification(ctx, title, message, nIntent, 0);
		} catch (Exception e) {
			// Ignore FCM notification error
		}
	}

	/**
	 * Routes a push by its "pushAction" value. The "117CHAT" title check runs before the user-type
	 * check. Every action is ignored unless the stored user type is Child. Unknown actions fall
	 * through with no effect, and any exception thrown by a branch is swallowed here.
	 */
	private void dispatchPushAction(Bundle payload, int priority) {
		try {
			if (payload == null || payload.isEmpty()) return;
			
			String title = payload.getString("contentTitle");
			String pushAction = payload.getString("pushAction");
			if ("117CHAT".equals(title)) {
				return; // 117CHAT messages are not handled here
			}
			
			// Handlers that take an Intent read the payload from this wrapper, so they see the
			// same string extras as the Bundle.
			Intent iPush = new Intent();
			iPush.putExtras(payload);
			
			if (AppPrefs.getInstance(ChildFirebaseMessagingService.this).getUserType() != UserType.Child) {
				return;
			}
			
			if ("NOTICE_POPUP".equals(pushAction)) {
				handleNoticePopup(this, iPush);
			} else if ("NOTIFICATION".equals(pushAction)) {
				handleNotification(this, iPush);
			} else if ("UPDATE_GUARDIAN_APP_LOCK_SCHEDULE".equals(pushAction)) {
				// The one-time sync is enqueued before the reminder time table and schedule are
				// reset.
				SyncOneTimeWorker.Companion.enqueue(ChildFirebaseMessagingService.this);
				
				LockReminderPrefs reminderPrefs = LockReminderPrefs.INSTANCE;
				reminderPrefs.resetTimeTable(ChildFirebaseMessagingService.this);
				reminderPrefs.resetSchedule(ChildFirebaseMessagingService.this);
				
				CaptureService.scheduleIgnoreReset();
			} else if ("SCHEDULE_NOTIFICATION".equals(pushAction)) {
				handleScheduleNotification(ChildFirebaseMessagingService.this, iPush);
			} else if ("CHILD_SYNC".equals(pushAction)) {
				handleSyncByAdmin(this, payload);
			} else if ("UNSET_DEVICE_ADMIN".equals(pushAction)) {
				handleUnsetDeviceAdmin(this, payload);
			} else if ("UPDATE_GUARDIAN_ALLOWED_APP".equals(pushAction)) {
				// allowed app update
				AlwaysUseAppWorker.enqueuer.enqueue(ChildFirebaseMessagingService.this);
				
				CaptureService.scheduleIgnoreReset();
			} else if ("REQUEST_CHILD_LOCATION".equals(pushAction)) { // Location request handling
				handleLocationRequest(this, iPush, priority);
			} else if ("RESPONSE_APP_ALLOW".equals(pushAction)) {
				String appName = payload.getString("appName");
				String allowStatus = payload.getString("allowStatus");
				
				if (appName == null) {
					appName = "";
				}
				// A missing or non-numeric allowStatus throws here and is caught below, so the
				// worker is not enqueued and the ignore reset is skipped.
				int nAllowStatus = Integer.parseInt(allowStatus);
				PesterAppWorker.enqueuer.enqueue(ChildFirebaseMessagingService.this, appName, nAllowStatus);
				
				CaptureService.scheduleIgnoreReset();
			} else if ("RESPONSE_SIMPLE_LOCK".equals(pushAction)) {
				handleSimpleLockResponse(this, iPush);
			} else if ("CHANGE_SIMPLE_LOCK".equals(pushAction)) {
				handleSimpleLockChange(this, iPush);
			} else if ("REQUEST_LOCK_WEEK".equals(pushAction)) {
				handleLockWeekOff(this, iPush);
			} else if ("REQUEST_LOCK_WEEK_EXCEPTION".equals(pushAction)) {
				handleLockWeekException(this, iPush);
			} else if ("UPDATE_TIME_EXCEPT_APP".equals(pushAction)) {
				handleUpdateTimeExceptApp(this);
			} else if ("ACTION_HAZARD_ENABLE".equals(pushAction)) {
				handleHazardEnable(this, payload);
			} else if ("UPDATE_GUARDIAN_SAFE_WALK".equals(pushAction)) {
				handleSafeWalk(this, payload, priority);
			} else if ("CHILD_SAFEZONE_SYNC".equals(pushAction)) {
				SafeZoneWorker.Companion.enqueue(ChildFirebaseMessagingService.this);
				
				CaptureService.scheduleIgnoreReset();
			} else if ("UPDATE_GUARDIAN_APP_LOCK_CATEGORY".equals(pushAction)) {
				SyncOneTimeWorker.Companion.enqueue(ChildFirebaseMessagingService.this);
				
				CaptureService.scheduleIgnoreReset();
			} else if ("REQUEST_TO_AND_FROM_SCHOOL".equals(pushAction)) {
				ToAndFromSchoolWorker.Companion.enqueue(ChildFirebaseMessagingService.this);
				
				CaptureService.scheduleIgnoreReset();
			} else if ("USER_DEFINED_KEYWORD_ENABLE".equals(pushAction)) {
				handleUserDefinedKeyword(this, payload);
				
				UserDefinedKeywordWorker.Companion.enqueue(ChildFirebaseMessagingService.this);
				CaptureService.scheduleIgnoreReset();
			} else if ("USER_DEFINED_KEYWORD_CHANGED".equals(pushAction)) {
				UserDefinedKeywordWorker.Companion.enqueue(ChildFirebaseMessagingService.this);
				
				CaptureService.scheduleIgnoreReset();
			} else if ("KEYWORD_MODE_CHANGED".equals(pushAction)) {
				// Only "0", "1" and "2" are recognised; any other mode changes nothing. Mode 0
				// stores the setting but does not enqueue the keyword worker.
				String mode = payload.getString("mode");
				if ("0".equals(mode)) {
					AppPrefs.getInstance(this).setKeywordMode(0);
				} else if ("1".equals(mode)) {
					AppPrefs.getInstance(this).setKeywordMode(1);
					UserDefinedKeywordWorker.Companion.enqueue(ChildFirebaseMessagingService.this);
					
					CaptureService.scheduleIgnoreReset();
				} else if ("2".equals(mode)) {
					AppPrefs.getInstance(this).setKeywordMode(2);
					UserDefinedKeywordWorker.Companion.enqueue(ChildFirebaseMessagingService.this);
					
					CaptureService.scheduleIgnoreReset();
				}
			} else if ("BLOCK_PAYMENT_ENABLED".equals(pushAction)) {
				handlePaymentBlock(this, payload);
			} else if ("BLOCK_IN_APP_BROWSER_ENABLED".equals(pushAction)) {
				handleInAppBrowserBlock(this, payload);
			} else if ("BLOCK_DELETE_ENABLED".equals(pushAction)) {
				handleDeleteBlock(this, payload);
			} else if ("BLOCK_ALWAYS_PACKAGES".equals(pushAction)) {
				AlwaysBlockAppWorker.enqueuer.enqueue(this);
				
				CaptureService.scheduleIgnoreReset();
			} else if ("BLOCK_RECENT_APPS_ENABLED".equals(pushAction)) {
				handleRecentAppsBlock(this, payload);
			} else if ("BLOCK_WITHOUT_SIM".equals(pushAction)) {
				handleBlockWithoutSim(this, payload);
			} else if ("SYNC_ON_DEMAND".equals(pushAction)) {
				handleSyncOnDemand(this, payload);
			} else if ("BLOCK_MULTITASKING".equals(pushAction)) {
				handleMultitaskingBlock(this, payload);
			} else if ("BLOCK_FACE_BOOK_CHAT_HEAD_ENABLED".equals(pushAction)) {
				handleFacebookChatHeadBlock(this, payload);
			} else if ("POP_AGREE".equals(pushAction)) {
				handlePopAgree(this, payload);
			} else if ("REQUEST_PERIODIC_LOCATION".equals(pushAction)) {
				handlePeriodicLocation(payload);
			} else if ("ENABLE_LAST_LOCATION".equals(pushAction)) {
				handleLastLocation(payload);
			} else if ("REQUEST_REALTIME_LOCATION".equals(pushAction)) { // Location request handling
				handleRealtimeLocationRequest(payload, priority);
			} else if ("REQUEST_PICKUP_LOCATION".equals(pushAction)) { // Location request handling
				handlePickupLocationRequest(payload, priority);
			}
		} catch (Exception e) {
			// Payload processing exception handling
		}
	}
	
	private void handlePeriodicLocation(Bundle bundle) {
		try { 
			String val = bundle.getString("active");
			if ("1".equals(val)) {
				LocationPreferenceManager.Companion.setPeriodicLocationEnabled(this, true);
				PeriodicLocationWorker.Companion.start(this);
			} else {
				LocationPreferenceManager.Companion.setPeriodicLocationEnabled(this, false);
				PeriodicLocationWorker.Companion.cancel(this);
			}
		} catch (Exception e) {
			// Push location request data processing error
		}
	}
	
	private void handleLastLocation(Bundle bundle) {
		try {
			String val = bundle.getString("enabled");
			if ("1".equals(val)) {
				LocationPreferenceManager.Companion.setPeriodicLocationEnabled(this, true);
				PeriodicLocationWorker.Companion.start(this);
			} else {
				LocationPreferenceManager.Companion.setPeriodicLocationEnabled(this, false);
				PeriodicLocationWorker.Companion.cancel(this);
			}
		} catch (Exception e) {
			// Push data processing error
		}
	}
	
	/**
	 * Same flow as the realtime request, but for PickMeUpService: the expiry applies only on
	 * activation, a parse failure means not expired, and on 13+ only high priority starts the
	 * service.
	 */
	private void handlePickupLocationRequest(Bundle bundle, int priority) {
		try {
			String active = bundle.getString("active");
			String requestSeq = bundle.getString("requestSeq");
			String expireDttm = bundle.getString("expireDttm");
			
			try {
				if ("1".equals(active)) {
					long expireTime = Long.parseLong(expireDttm);
					long curTime = ServerClock.getInstance().getTimeInMillis();
					if (curTime > expireTime) {
						return;
					}
				}
			} catch (Exception e) {
			}
			
			if ("1".equals(active)) {
				final boolean OS_13_PLUS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

				if (OS_13_PLUS) { // On Android 13+, only high priority pushes are handled and a notification is shown.
					if (priority == RemoteMessage.PRIORITY_HIGH) {
						Intent nIntent = new Intent(this, LaunchActivity.class);
						// Send push data as well.
						nIntent.putExtras(bundle);
						String title = getString(R.string.notification_title);
						String message = getString(R.string.push_high_request_pickup_location);
						NotificationHelper.showNotification(this, title, message, nIntent, 2147483632);
					} else {
						return;
					}
				}
				if (PickMeUpService.Companion.isRunning().get()) {
					PickMeUpService.Companion.stop(this);
				}
				PickMeUpService.Companion.start(this, requestSeq);
				
				PowerHelper.scheduleLocationAlarm(this);
			} else {
				PickMeUpService.Companion.stop(this);
			}
		} catch (Exception e) {
			// Push data processing error
		}
	}

	/**
	 * The notification is shown only after removeDeviceAdmin returns normally. If removal throws,
	 * nothing is shown.
	 */
	public static void handleUnsetDeviceAdmin(Context ctx, Bundle bundle) {
		try {
			AdminChecker checker = new AdminChecker(ctx);
			checker.release();
			
			final boolean OS_13_PLUS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
			if (OS_13_PLUS) {
				try {
					Intent nIntent = new Intent(ctx, LaunchActivity.class);
					nIntent.putExtras(bundle);
					
					String title = ctx.getString(R.string.notification_title);
					String message = ctx.getString(R.string.push_high_remove_device_admin);
					NotificationHelper.showNotification(ctx, title, message, nIntent, 2147483636);
				} catch (Exception ex) {
					// Ignore notification error
				}
			}
		} catch (Exception e) {
			// Ignore device admin removal error
		}
	}
	
	/**
	 * Does nothing without location permission. A missing or non-numeric responseSeq or requestSeq
	 * becomes 0. A missing or bad expireDttm leaves expire at Long.MAX_VALUE, so such a request
	 * never counts as expired.
	 */
	public static void handleLocationRequest(Context ctx, Intent intent, int priority) {
		if (!PermissionHelper.hasLocationPermission(ctx)) return;
		
		int responseSeq = 0;
		try {
			String response = intent.getStringExtra("responseSeq");
			if (response != null) {
				responseSeq = Integer.parseInt(response);
			}
		} catch (Exception e) {
		}
		
		int requestSeq = 0;
		try {
			String request = intent.getStringExtra("requestSeq");
			if (request != null) {
				requestSeq = Integer.parseInt(request);
			}
		} catch (Exception e) {
		}

		long expire = Long.MAX_VALUE;
		try {
			String val = intent.getStringExtra("expireDttm");
			if (val != null) {
				expire = Long.parseLong(val);
			}
		} catch (Exception e) {
			// Ignores: invalid expiry time
		}
		
		try {
			long curTime = ServerClock.getInstance().getTimeInMillis();
			// A request that expires exactly at the current server time is still handled; only a
			// strictly earlier expiry is dropped.
			if (expire < curTime) {
				return;  // The request has expired.
			}
			
			// Any requestType other than "Search", including a missing one, takes the
			// to-and-from-school path and returns. Only "Search" reaches the current-location code
			// below.
			if (!"Search".equals(intent.getStringExtra("requestType"))) {
				// Start the to-and-from-school location service
				Intent serviceIntent = new Intent(ctx, ToAndFromSchoolLocationService.class);
				serviceIntent.putExtra("requestType", intent.getStringExtra("requestType"));
				serviceIntent.putExtra("responseSeq", responseSeq);
				serviceIntent.putExtra("requestSeq", requestSeq);
				serviceIntent.putExtra("typeSeq", intent.getStringExtra("typeSeq"));
				if (intent.hasExtra("requestGubun")) {
					serviceIntent.putExtra("requestGubun", intent.getStringExtra("requestGubun"));
				}
				
				// The alarm is scheduled before the priority check, so on 13+ a low-priority push
				// still schedules it even though the service is not started.
				PowerHelper.scheduleLocationAlarm(ctx);
				serviceIntent.putExtra("preSend", intent.getStringExtra("preSend"));
				final boolean OS_13_PLUS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
				
				if (OS_13_PLUS) {
					if (priority == RemoteMessage.PRIORITY_HIGH) {
						ctx.startForegroundService(withNewTaskFlags(serviceIntent));
					} else {
						return;
					}
				} else {
					ctx.startForegroundService(withNewTaskFlags(serviceIntent));
				}
				
				CaptureService.scheduleIgnoreReset();
				return;
			}
		} catch (Exception e) {
			// An exception anywhere in the expiry check or school path ends handling without
			// falling through to the current-location services.
			return;
		}

		// get current location
		final boolean OS_13_PLUS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
		// The low-priority return on 13+ happens inside this try and is not an error. Only a
		// failure to build or show the notification is caught, and the services still start in
		// that case.
		try {
			if (OS_13_PLUS) { // On Android 13+, only high priority pushes are handled and a notification is shown.
				if (priority == RemoteMessage.PRIORITY_HIGH) {
					Intent nIntent = new Intent(ctx, LaunchActivity.class);
					// Send push data as well.
					nIntent.putExtras(intent);
					
					String title = ctx.getString(R.string.notification_title);
					String message = ctx.getString(R.string.push_high_request_current_location);
					NotificationHelper.showNotification(ctx, title, message, nIntent, 2147483635);
				} else {
					return;
				}
			}
		} catch (Exception e) {
			// The location services are started even if the notification fails
		}

		// Both location services receive identical extras. If starting FirstLocationService
		// throws, SecondLocationService is never started.
		try {
			Intent serviceIntent = new Intent(ctx, FirstLocationService.class);
			serviceIntent.putExtra("requestType", intent.getStringExtra("requestType"));
			serviceIntent.putExtra("responseSeq", responseSeq);
			serviceIntent.putExtra("requestSeq", requestSeq);
			serviceIntent.putExtra("typeSeq", intent.getStringExtra("typeSeq"));
			if (intent.hasExtra("requestGubun")) {
				serviceIntent.putExtra("requestGubun", intent.getStringExtra("requestGubun"));
			}
			serviceIntent.putExtra("preSend", intent.getStringExtra("preSend"));
			
			PowerHelper.scheduleLocationAlarm(ctx);
			ctx.startForegroundService(withNewTaskFlags(serviceIntent));
			CaptureService.scheduleIgnoreReset();
			
			serviceIntent = new Intent(ctx, SecondLocationService.class);
			serviceIntent.putExtra("requestType", intent.getStringExtra("requestType"));
			serviceIntent.putExtra("responseSeq", responseSeq);
			serviceIntent.putExtra("requestSeq", requestSeq);
			serviceIntent.putExtra("typeSeq", intent.getStringExtra("typeSeq"));
			if (intent.hasExtra("requestGubun")) {
				serviceIntent.putExtra("requestGubun", intent.getStringExtra("requestGubun"));
			}
			serviceIntent.putExtra("preSend", intent.getStringExtra("preSend"));
			ctx.startForegroundService(withNewTaskFlags(serviceIntent));
			CaptureService.scheduleIgnoreReset();
		} catch (Exception e) {
			// Ignore location service start error
		}
	}
	
	/**
	 * If any of the three fields is missing or non-numeric, parsing throws before any preference
	 * is written. requestType 1 selects refresh index 3; every other value selects 4.
	 */
	public static void handleSimpleLockResponse(Context ctx, Intent intent) {
		try {
			String requestTypeVal = intent.getStringExtra("requestType");
			String requestTimeVal = intent.getStringExtra("requestTime");
			String responseTypeVal = intent.getStringExtra("responseType");
			
			String message;
			String actionMessage;
			
			int requestTypeInt = Integer.parseInt(requestTypeVal);
			int requestTimeInt = Integer.parseInt(requestTimeVal);
			int responseTypeInt = Integer.parseInt(responseTypeVal);
			
			int index = 4;
			if (requestTypeInt == 1) {
				index = 3;
			}
			
			AppPrefs.getInstance(ctx).setUsageStateRefreshFlagIndex(index);
			// While in change-time state, the limit is forced on. Otherwise it follows requestType
			// when no request is pending, and responseType == 1 when one is pending.
			if(AppPrefs.getInstance(ctx).isUsageStateChangeTime()){
				AppPrefs.getInstance(ctx).setUsageTimeLimitEnabled(true);
			}else{
				if (!AppPrefs.getInstance(ctx).isUsageTimeLimitRequestEnabled()) {
					AppPrefs.getInstance(ctx).setUsageTimeLimitEnabled(requestTypeInt != 0);
				} else {
					AppPrefs.getInstance(ctx).setUsageTimeLimitEnabled(responseTypeInt == 1);
				}
			}

			// This must be computed before the requested time is stored on the next line. It
			// compares the current allowed time with the newly requested one.
			boolean changeTimeState = (AppPrefs.getInstance(ctx).isUsageStateChangeTime()) && (AppPrefs.getInstance(ctx).getUsageTimeLimitAllowedTime() != requestTimeInt);

			AppPrefs.getInstance(ctx).setUsageTimeLimitRequestAllowedTime(requestTimeInt);
			AppPrefs.getInstance(ctx).setUsageStateRefreshFlag(true);
			
			String toast;
			Intent nIntent = new Intent(ctx, LaunchActivity.class);
			nIntent.putExtras(intent);
			
			String newActionMessage;
			if( !AppPrefs.getInstance(ctx).isUsageStateChangeTime()){
				newActionMessage = "설정";
			}else{
				newActionMessage = "변경";
			}
			
			// Example: requestTime 150 formats as "02시간 30분".
			if(changeTimeState){
				message = String.format(Locale.getDefault(),
						"%02d시간 %02d분의 하루 약속시간 %s",
						requestTimeInt / 60, requestTimeInt % 60, newActionMessage);
			}else{
				message = String.format("하루 약속시간 %s", newActionMessage);
			}
			
			if ((requestTypeInt == 1) && !changeTimeState) {
				actionMessage = "거절";
			} else {
				actionMessage = "수락";
			}
			
			if (AppPrefs.getInstance(ctx).isUsageTimeLimitRequestEnabled()) {
				toast = message;
			} else {
				toast = "하루 약속시간 해제";
			}
			
			// responseType 1 counts as accepted when not in change-time state. In change-time
			// state it takes actionMessage, which is a rejection only when requestType is 1 and
			// the time did not change. Any other responseType is a rejection.
			String result;
			if (responseTypeInt == 1) {
				if (!AppPrefs.getInstance(ctx).isUsageStateChangeTime()) {
					result = "수락";
				} else {
					result = actionMessage;
				}
			} else {
				result = "거절";
			}
			
			String title = ctx.getString(R.string.notification_title);
			message = String.format("%s 신청이 %s되었습니다.", toast, result);
			NotificationHelper.showNotification(ctx, title, message, nIntent, 2147483646);
		} catch (Exception e) {
			// Ignore simple lock response error
		}
	}
	
	/**
	 * Any value other than "1" disables the module and stops the service. Enabling always stores
	 * the setting, but on 13+ the service starts only for high-priority pushes.
	 */
	public static void handleSafeWalk(Context ctx, Bundle bundle, int priority) {
		try {
			String enabledValue = bundle.getString("enabled");
			if (!"1".equals(enabledValue)) {
				AppPrefs.getInstance(ctx).setSafeWalkModuleEnabled(false);
				SafeWalkActivityService.Companion.stopWalkService(ctx);
			} else {
				AppPrefs.getInstance(ctx).setSafeWalkModuleEnabled(true);
				final boolean OS_13_PLUS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

				if (OS_13_PLUS) { // On Android 13+, the service is only started for high priority pushes.
					if (priority == RemoteMessage.PRIORITY_HIGH) {
						SafeWalkActivityService.Companion.startWalkService(ctx);
					}
				} else {
					SafeWalkActivityService.Companion.startWalkService(ctx);
				}
			}
		} catch (Exception e) {
			// Ignores safe walk error
		}
	}
	
	/**
	 * name, the hour and minute fields, and notificationType must be non-empty or nothing is
	 * shown. year, month and day are not checked here; if any is missing, parseInt throws and the
	 * catch below suppresses the notification.
	 */
	public static void handleScheduleNotification(Context ctx, Intent intent) {
		try {
			String title;
			String name = intent.getStringExtra("name");     // 스케줄명
			String year = intent.getStringExtra("year");     // 스케줄 시작 년
			String month = intent.getStringExtra("month");   // 스케줄 시작 월
			String day = intent.getStringExtra("day");
			
			String startHour = intent.getStringExtra("startHour");
			String startMinute = intent.getStringExtra("startMinute");
			String endHour = intent.getStringExtra("endHour");
			String endMinute = intent.getStringExtra("endMinute");
			String notificationType = intent.getStringExtra("notificationType");
			
			if (TextUtils.isEmpty(name)) return;
			if (TextUtils.isEmpty(startHour)) return;
			if (TextUtils.isEmpty(startMinute)) return;
			if (TextUtils.isEmpty(endHour)) return;
			if (TextUtils.isEmpty(endMinute)) return;
			if (TextUtils.isEmpty(notificationType)) return;
			
			int iYear = Integer.parseInt(year);    // 스케줄 시작 년
			int iMonth = Integer.parseInt(month);  // 스케줄 시작 월
			int iDay = Integer.parseInt(day);      // 스케줄 시작 일
			int iStartHour = Integer.parseInt(startHour);       // 스케줄 시작 시
			int iStartMinute = Integer.parseInt(startMinute);     // 스케줄 시작 분
			int iEndHour = Integer.parseInt(endHour);    // 스케줄 종료 시
			int iEndMinute = Integer.parseInt(endMinute);   // 스케줄 종료 분
			int iNotificationType = Integer.parseInt(notificationType);  // notification구분 0: 시작 시간 1: 1시간 전 2: 당일 오전 3: 전날
			
			if (iNotificationType == 0) { // 일정 Start time
				// Notification을 제어할지 판단
				Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
				// Calendar months are zero-based, so the 1-based month from the payload is shifted
				// down by one.
				calendar.set(iYear, iMonth - 1, iDay, iStartHour, iStartMinute, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				
				long scheduleTime = calendar.getTimeInMillis();
				long now = ServerClock.getInstance().getTimeInMillis();
				// The difference is absolute, so the window covers both sides of the start time.
				// Example: start 09:00 and server time 09:20 gives 20 minutes, which misses the
				// 15-minute window and hits the 30-minute delay branch.
				long dif = Math.abs(now - scheduleTime);
				
				if (dif <= 1000L * 60 * 15) {    // 15분이내이면push표시
					title = ctx.getString(R.string.push_schedule_start_time_title);
					String message = String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d %s",
						iStartHour, iStartMinute, iEndHour, iEndMinute, name);
					String pushScheduleStartTime = ScheduleNotificationPreference.getScheduleStartTime(ctx);
					String pushScheduleStartTimeMessage;
					if (TextUtils.isEmpty(pushScheduleStartTime)) {
						pushScheduleStartTimeMessage = message;
					} else {
						final String SEPARATOR = "\n";
						// Stored history is newline-separated with the newest line first, and each
						// call prepends the new message. A stored value made only of newlines
						// splits to length 0, which is why the else branch exists.
						String[] splited = pushScheduleStartTime.split(SEPARATOR);
						if (splited.length > 0) {
							pushScheduleStartTimeMessage = splited[0];
						} else {
							pushScheduleStartTimeMessage = message;
						}
						message += SEPARATOR + pushScheduleStartTime;
					}
					ScheduleNotificationPreference.setScheduleStartTime(ctx, message);
					
					Intent nIntent = new Intent(ctx, LaunchActivity.class);
					nIntent.setAction("SCHEDULE_NOTIFICATION");
					
					withNewTaskFlags(nIntent);
					// The id is put on the incoming intent before it is copied, so LaunchActivity
					// receives the same id the notification is shown with.
					intent.putExtra("notificationId", 2147483640);
					nIntent.putExtras(intent);
					NotificationHelper.showNotificationWithDismiss(ctx, title, pushScheduleStartTimeMessage, message, nIntent, 2147483640);
				} else if (dif <= 1000L * 60 * 30) { // 스케줄 Start time으로부터 15분 경과하고 30분 이내
					title = ctx.getString(R.string.push_schedule_start_time_delay_title);
					String message = String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d %s %s",
						iStartHour, iStartMinute, iEndHour, iEndMinute, name, ctx.getString(R.string.push_schedule_start_time_delay_message));
					String pushScheduleStartTime = ScheduleNotificationPreference.getScheduleStartTimeDelayed(ctx);
					String pushScheduleStartTimeMessage;
					if (TextUtils.isEmpty(pushScheduleStartTime)) {
						pushScheduleStartTimeMessage = message;
					} else {
						final String SEPARATOR = "\n";
						String[] splited = pushScheduleStartTime.split(SEPARATOR);
						if (splited.length > 0) {
							pushScheduleStartTimeMessage = splited[0];
						} else {
							pushScheduleStartTimeMessage = message;
						}
						message += SEPARATOR + pushScheduleStartTime;
					}
					ScheduleNotificationPreference.setScheduleStartTimeDelayed(ctx, message);
					
					Intent nIntent = new Intent(ctx, LaunchActivity.class);
					withNewTaskFlags(nIntent);
					nIntent.setAction("SCHEDULE_NOTIFICATION");
					intent.putExtra("notificationId", 2147483639);
					nIntent.putExtras(intent);
					
					NotificationHelper.showNotificationWithDismiss(ctx, title, pushScheduleStartTimeMessage, message, nIntent, 2147483639);
				}
			} else if (iNotificationType == 1) { // 일정 1시간 전
				// The window is measured from the schedule start itself, not from one hour before
				// it: 30 minutes for the normal text, 60 minutes for the delay text.
				Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
				calendar.set(iYear, iMonth - 1, iDay, iStartHour, iStartMinute, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				
				long scheduleTime = calendar.getTimeInMillis();
				
				// Notification을 제어할지 판단
				long now = ServerClock.getInstance().getTimeInMillis();
				long dif = Math.abs(now - scheduleTime);
				
				if (dif <= 1000L * 60 * 30) { // 30분이내이면push표시
					title = ctx.getString(R.string.push_schedule_hour_ago_title);
					String message = String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d %s",
						iStartHour, iStartMinute, iEndHour, iEndMinute, name);
					String pushScheduleStartTime = ScheduleNotificationPreference.getScheduleHourAgo(ctx);
					String pushScheduleStartTimeMessage;
					if (TextUtils.isEmpty(pushScheduleStartTime)) {
						pushScheduleStartTimeMessage = message;
					} else {
						final String SEPARATOR = "\n";
						String[] splited = pushScheduleStartTime.split(SEPARATOR);
						if (splited.length > 0) {
							pushScheduleStartTimeMessage = splited[0];
						} else {
							pushScheduleStartTimeMessage = message;
						}
						message += SEPARATOR + pushScheduleStartTime;
					}
					ScheduleNotificationPreference.setScheduleHourAgo(ctx, message);
					
					Intent nIntent = new Intent(ctx, LaunchActivity.class);
					withNewTaskFlags(nIntent);
					nIntent.setAction("SCHEDULE_NOTIFICATION");
					intent.putExtra("notificationId", 2147483642);
					nIntent.putExtras(intent);
					NotificationHelper.showNotificationWithDismiss(ctx, title, pushScheduleStartTimeMessage, message, nIntent, 2147483642);
				} else if (dif <= 1000L * 60 * 60) { // 스케줄 Start time으로부터 30분 경과하고 1시간 이내
					title = ctx.getString(R.string.push_schedule_hour_ago_delay_title);
					String message = String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d %s %s",
						iStartHour, iStartMinute, iEndHour, iEndMinute, name, ctx.getString(R.string.push_schedule_hour_ago_delay_message));
					String pushScheduleStartTime = ScheduleNotificationPreference.getScheduleHourAgoDelayed(ctx);
					String pushScheduleStartTimeMessage;
					if (TextUtils.isEmpty(pushScheduleStartTime)) {
						pushScheduleStartTimeMessage = message;
					} else {
						final String SEPARATOR = "\n";
						String[] splited = pushScheduleStartTime.split(SEPARATOR);
						if (splited.length > 0) {
							pushScheduleStartTimeMessage = splited[0];
						} else {
							pushScheduleStartTimeMessage = message;
						}
						message += SEPARATOR + pushScheduleStartTime;
					}
					ScheduleNotificationPreference.setScheduleHourAgoDelayed(ctx, message);
					
					Intent nIntent = new Intent(ctx, LaunchActivity.class);
					withNewTaskFlags(nIntent);
					nIntent.setAction("SCHEDULE_NOTIFICATION");
					intent.putExtra("notificationId", 2147483641);
					nIntent.putExtras(intent);
					NotificationHelper.showNotificationWithDismiss(ctx, title, pushScheduleStartTimeMessage, message, nIntent, 2147483641);
				}
			} else if (iNotificationType == 2) { // 당일 오전
				title = ctx.getString(R.string.push_schedule_this_morning_title);
				String message = String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d %s",
					iStartHour, iStartMinute, iEndHour, iEndMinute, name);
				
				String pushScheduleThisMorning = ScheduleNotificationPreference.getScheduleThisMorning(ctx);
				
				String pushScheduleThisMorningMessage;
				if (TextUtils.isEmpty(pushScheduleThisMorning)) {
					pushScheduleThisMorningMessage = message;
				} else {
					final String SEPARATOR = "\n";
					String[] splited = pushScheduleThisMorning.split(SEPARATOR);
					if (splited.length > 0) {
						pushScheduleThisMorningMessage = splited[0];
					} else {
						pushScheduleThisMorningMessage = message;
					}
					message += SEPARATOR + pushScheduleThisMorning;
				}
				ScheduleNotificationPreference.setScheduleThisMorning(ctx, message);
				
				Intent nIntent = new Intent(ctx, LaunchActivity.class);
				nIntent.setAction("SCHEDULE_NOTIFICATION");
				withNewTaskFlags(nIntent);
				intent.putExtra("notificationId", 2147483643);
				nIntent.putExtras(intent);
				NotificationHelper.showNotificationWithDismiss(ctx, title, pushScheduleThisMorningMessage, message, nIntent, 2147483643);
			} else if (iNotificationType == 3) { // 전날
				title = ctx.getString(R.string.push_schedule_previous_day_title);
				String message = String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d %s",
					iStartHour, iStartMinute, iEndHour, iEndMinute, name);
				
				String pushSchedulePreviousDay = ScheduleNotificationPreference.getSchedulePreviousDay(ctx);
				String pushSchedulePreviousDayMessage;
				if (TextUtils.isEmpty(pushSchedulePreviousDay)) {
					pushSchedulePreviousDayMessage = message;
				} else {
					final String SEPARATOR = "\n";
					String[] splited = pushSchedulePreviousDay.split(SEPARATOR);
					if (splited.length > 0) {
						pushSchedulePreviousDayMessage = splited[0];
					} else {
						pushSchedulePreviousDayMessage = message;
					}
					message += SEPARATOR + pushSchedulePreviousDay;
				}
				ScheduleNotificationPreference.setSchedulePreviousDay(ctx, message);
				
				Intent nIntent = new Intent(ctx, LaunchActivity.class);
				nIntent.setAction("SCHEDULE_NOTIFICATION");
				withNewTaskFlags(nIntent);
				intent.putExtra("notificationId", 2147483644);
				nIntent.putExtras(intent);
				NotificationHelper.showNotificationWithDismiss(ctx, title, pushSchedulePreviousDayMessage, message, nIntent, 2147483644);
			}
		} catch (Exception e) {
			// Ignores schedule notification error
		}
	}
	
	/**
	 * Returns with no change when either extra is missing. The parsed ints replace the string
	 * extras on the incoming intent, so LaunchActivity receives enabled and allowedTime as ints
	 * through nIntent.
	 */
	public static void handleSimpleLockChange(Context ctx, Intent intent) {
		try {
			String enabledVal = intent.getStringExtra("enabled");
			String allowedTimeVal = intent.getStringExtra("allowedTime");
			
			if (enabledVal == null || allowedTimeVal == null) return;
			
			int enabled = Integer.parseInt(enabledVal);
			int allowedTime = Integer.parseInt(allowedTimeVal);
			
			intent.putExtra("enabled", enabled);
			intent.putExtra("allowedTime", allowedTime);
			
			// The prefs are written before updateStatus, so the status it sends already reflects
			// the new limit. Example: allowedTime 90 shows as 01시간 30분.
			AppPrefs.getInstance(ctx).setUsageStateRefreshFlagIndex(1);
			
			AppPrefs.getInstance(ctx).setUsageTimeLimitEnabled(enabled == 1);
			AppPrefs.getInstance(ctx).setUsageStateRefreshFlag(true);
			
			String message = "";
			Intent nIntent = new Intent(ctx, LaunchActivity.class);
			nIntent.putExtras(intent);
			if (enabled == 1) {
				message = String.format(Locale.getDefault(), "부모가 하루 약속시간을 %02d시간 %02d분으로 %s하였습니다.", allowedTime / 60, allowedTime % 60,
					(!AppPrefs.getInstance(ctx).isUsageStateChangeTime()) ? "설정" : "변경");
			} else {
				message = "부모가 하루 약속시간 설정을 해제하였습니다.";
			}
			
			int lockType = MonitorContext.getLockType(ctx);
			
			updateStatus(ctx.getApplicationContext(), lockType);
			
			String title = ctx.getString(R.string.notification_title);
			NotificationHelper.showNotification(ctx, title, message, nIntent, 2147483646);
			
			LockReminderPrefs.INSTANCE.resetTimeLimit(ctx);
		} catch (Exception e) {
			// 간단잠금 프로그래밍 오류
		}
	}
	
	/**
	 * Same order as handleSyncByAdmin, but SyncTask is built with its third argument true.
	 */
	public static void handleSyncOnDemand(Context ctx, Bundle bundle) {
		final boolean OS_13_PLUS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
		if (OS_13_PLUS) {
			try {
				// On Android 13+, show a notification first
				Intent nIntent = new Intent(ctx, LaunchActivity.class);
				nIntent.putExtras(bundle);
				
				String title = ctx.getString(R.string.notification_title);
				String message = ctx.getString(R.string.push_high_sync_on_demand);
				NotificationHelper.showNotification(ctx, title, message, nIntent, 2147483634);
				
			} catch (Exception e) {
				// Ignore notification error
			}
		}

		try {
			SyncTask task = new SyncTask(ctx, true, true, null);
			task.runSync();
		} catch (Exception e) {
			// Ignore sync error
		}
		
		OperatingReceiver.ensureServicesRunning(ctx);
	}
	
	public static void handleUpdateTimeExceptApp(Context ctx) {
		try {
			AppPrefs setting = AppPrefs.getInstance(ctx);
			LockManager.controller.requestExceptApps(ctx, (long) setting.getChildSeq());
		} catch (Exception e) {
			// Ignore time exception app update error
		}
	}

	/**
	 * Each flag is stored independently; only "1" sets it, and a missing value stores 0.
	 */
	public static void handleUserDefinedKeyword(Context ctx, Bundle bundle) {
		try {
			String userDefinedBadMessageEnabled = bundle.getString("userDefinedBadMessageEnabled");
			String userDefinedTroubleEnabled = bundle.getString("userDefinedTroubleEnabled");

			LogUtil.log("ChildFirebaseMsgService", "userDefinedBadMessageEnabled : " + userDefinedBadMessageEnabled
					+ " userDefinedTroubleEnabled : " + userDefinedTroubleEnabled);

			if ("1".equals(userDefinedBadMessageEnabled)) {
				AppPrefs.getInstance(ctx).setUserDefinedBadMessage(1);
			} else {
				AppPrefs.getInstance(ctx).setUserDefinedBadMessage(0);
			}

			if ("1".equals(userDefinedTroubleEnabled)) {
				AppPrefs.getInstance(ctx).setUserDefinedTrouble(1);
			} else {
				AppPrefs.getInstance(ctx).setUserDefinedTrouble(0);
			}
		} catch (Exception e) {
			/* User Definition Keyword Processing Error */
		}
	}
	
	/**
	 * Adds the flags to the given intent in place and returns that same instance, so it can be
	 * used inline.
	 */
	private static Intent withNewTaskFlags(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}
	
	/**
	 * Reads every usage value fresh from AppPrefs at call time, so callers must write their
	 * changes first.
	 */
	private static void updateStatus(Context ctx, int lockType) {
		try {
			String childSeq = String.valueOf(AppPrefs.getInstance(ctx).getChildSeq());
			boolean isTimeLimited = AppPrefs.getInstance(ctx).isUsageTimeLimitEnabled();
			int lockTime = AppPrefs.getInstance(ctx).getUsageTimeLimitAllowedTime();
			int lockTimeRequested = AppPrefs.getInstance(ctx).getUsageTimeLimitRequestAllowedTime();
			boolean isTimeLimitRequested = AppPrefs.getInstance(ctx).isUsageTimeLimitRequestEnabled();
			boolean isRefresh = AppPrefs.getInstance(ctx).isUsageStateRefreshFlag();
			int refresh = AppPrefs.getInstance(ctx).getUsageStateRefreshFlagIndex();
			boolean fromReceiver = AppPrefs.getInstance(ctx).isUsageStateChangeTime();
			
			DateUtils.sendUsageStatus(ctx, lockType, childSeq, isTimeLimited, lockTime, lockTimeRequested, isTimeLimitRequested, isRefresh, refresh, fromReceiver);
		} catch (Exception e) {
			// Lock processing error
		}
	}
	
	/**
	 * Any value other than "1", including a missing one, disables the block. The monitor service
	 * is started after the setting is stored.
	 */
	public static void handleDeleteBlock(Context ctx, Bundle bundle) {
		try {
			if ("1".equals(bundle.getString("enabled"))) {
				AppPrefs.getInstance(ctx).setBlockDeleteEnabled(1);
			} else {
				AppPrefs.getInstance(ctx).setBlockDeleteEnabled(0);
			}
			MonitorService.startMonitorService(ctx.getApplicationContext());
		} catch (Exception e) {
			// Ignore delete block error
		}
	}
	
	public static void handleFacebookChatHeadBlock(Context ctx, Bundle bundle) {
		try {
			if ("1".equals(bundle.getString("enabled"))) {
				CommonDataPreference.setBlockFaceBookChatHead(ctx, 1);
			} else {
				CommonDataPreference.setBlockFaceBookChatHead(ctx, 0);
			}
		} catch (Exception e) {
			// Ignores: chat head block error
		}
	}
	
	public static void handleMultitaskingBlock(Context ctx, Bundle bundle) {
		try {
			if ("1".equals(bundle.getString("enabled"))) {
				CommonDataPreference.setBlockMultitasking(ctx, 1);
			} else {
				CommonDataPreference.setBlockMultitasking(ctx, 0);
			}
		} catch (Exception e) {
			// Ignores: multitasking error
		}
	}
	
	public static void handlePaymentBlock(Context ctx, Bundle bundle) {
		try {
			if ("1".equals(bundle.getString("enabled"))) {
				AppPrefs.getInstance(ctx).setBlockPayment(1);
			} else {
				AppPrefs.getInstance(ctx).setBlockPayment(0);
			}
		} catch (Exception e) {
		}
	}
	
	public static void handleRecentAppsBlock(Context ctx, Bundle bundle) {
		try {
			if ("1".equals(bundle.getString("enabled"))) {
				AppPrefs.getInstance(ctx).setBlockRecentAppsEnabled(1);
			} else {
				AppPrefs.getInstance(ctx).setBlockRecentAppsEnabled(0);
			}
		} catch (Exception e) {
		}
	}
	
	private void handleBlockWithoutSim(Context ctx, Bundle bundle) {
		try {
			if ("1".equals(bundle.getString("enabled"))) {
				CommonDataPreference.setBlockWithoutSim(ctx, 1);
			} else {
				CommonDataPreference.setBlockWithoutSim(ctx, 0);
			}
		} catch (Exception ignored) {
		}
	}
	
	@Override
	public void onMessageReceived(RemoteMessage message) {
		try {
			// Messages without a data map are dropped here, before any wake lock is taken; only
			// data pushes drive the child-side actions.
			if (message.getData().isEmpty()) return;
			
			Map<String, String> data = message.getData();
			int priority = message.getPriority();
			
			if (data.isEmpty()) return;
			Bundle payload = new Bundle();
			// Every data value is copied as a String, so all handlers read with getString or
			// getStringExtra and parse numbers themselves.
			for (Map.Entry<String, String> e : message.getData().entrySet()) {
				payload.putString(e.getKey(), e.getValue());
			}
			
			// A wake lock is taken only while the screen is off; with the screen on, dispatch runs
			// without one.
			if (!PowerHelper.isScreenOn(this)) {
				PowerHelper.acquirePushWakeLock(this, payload);
			}
			dispatchPushAction(payload, priority);
		} catch (Exception e) {
			// Payload processing exception handling
		}
	}
	
	/**
	 * The sent flag is cleared before the worker is enqueued, so the new token is marked as not
	 * yet sent to the server.
	 */
	@Override
	public void onNewToken(String token) {
		AppPrefs.getInstance(this).setPushToken(this, token);
		AppPrefs.getInstance(this).setSendTokenToServer(false);
		
		PushTokenSendWorker.Companion.enqueue(this);
		
		CaptureService.scheduleIgnoreReset();
	}
}
