package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.location.PeriodicLocationWorker;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.preference.NoticePreference;
import com.skt.thug.app.preference.ScheduleNotificationPreference;
import com.skt.thug.app.preference.SecurePrefs;
import com.skt.thug.app.receiver.OperatingReceiver;
import com.skt.thug.app.service.os.NLService;
import com.skt.thug.app.sync.SyncTask;
import com.skt.thug.app.volley.parameter.JoinCompleteRequest;
import com.skt.thug.app.volley.parameter.JoinCompleteResponse;
import com.skt.thug.app.volley.parameter.LaunchRequest;
import com.skt.thug.app.volley.parameter.LaunchResponse;
import com.skt.thug.app.volley.parameter.NoticeRequest;
import com.skt.thug.app.volley.parameter.NoticeResponse;
import com.skt.thug.app.volley.parameter.SetSelfCertiAppInstalledRequest;
import com.skt.thug.app.volley.parameter.SetSelfCertiAppInstalledResponse;
import com.skt.thug.app.volley.parameter.SignInChildRequest;
import com.skt.thug.app.volley.parameter.SignInChildResponse;
import com.skt.thug.model.UserType;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Locale;

import admin.AdminChecker;
import safewalk.BlockWalkManager;
import checker.AccessibilityChecker;
import app.dialog.NoticeCheckDialog;
import app.db.FilterDaoFactory;
import com.skt.thug.hazard.blocker.BlockerController;
import app.device.InsetsHelper;
import kr.co.calroza.sk.R;
import kr.co.calroza.sk.guide.InstalledGuideActivity;
import kr.co.calroza.sk.main.MainV2Activity;
import kr.co.calroza.sk.permission.PermissionActivity;
import locale.LocaleHelper;
import app.api.ApiResponseHelper;
import app.api.AppSettings;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import notice.PushNotice;
import state.AppState;
import state.CallCenterState;
import app.util.NetworkUtil;
import app.util.OneStoreLauncher;
import app.util.PermissionHelper;
import whitelist.WhitelistHolder;

import me.dorvenia.tengine.android.stat.UseAccessManager;

import org.json.JSONObject;

/**
 * First screen of the app. It runs the launch checks in a fixed chain: notice, app permissions,
 * device state, push token, launch API, sync, terms, self certification, guardian auth, device
 * admin, usage access, write settings, overlay, battery optimization, notification listener,
 * accessibility, location, then join completion or the main screen.
 */
@SuppressLint("InlinedApi")
public class LaunchActivity extends BaseActivity2 {
	interface SuccessCallback {
		void onSuccess();
	}

	static final int MESSAGE_LAUNCH = 0;
	/**
	 * Must differ from MESSAGE_LAUNCH so onHandlerMessage can tell a join-complete retry from a
	 * launch request; with the offset it is 1002.
	 */
	static final int MESSAGE_RETRY_LAUNCH = MESSAGE_LAUNCH + 1002;

	private boolean fromPermissionThread = false;
	private boolean fromLockScreenToStatistics = false;
	private PushNotice pushNotice;
	/**
	 * Work started on other threads (the push token fetch, retry callbacks) posts here, so launch
	 * requests and dialogs run on the main thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper(), new LaunchMessageHandler(this));
	private ImageView loadingView;
	private AdminChecker permissionHelper;
	private AccessibilityChecker accessibilityHelper;
	private UseAccessManager useAccessManager;
	// Set while the phone number permission dialog is showing, so it is not treated as leaving the app
	private boolean permissionRequested;

	/**
	 * Launchers are registered as field initializers because registration must happen before the
	 * activity is started.
	 */
	private final ActivityResultLauncher<String> phoneNumberPermissionLauncher = registerForActivityResult(
			new ActivityResultContracts.RequestPermission(),
			new LaunchBooleanResultListener(this));

	private final ActivityResultLauncher<Intent> appPermissionLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchAppPermissionResultListener(this));

	private final ActivityResultLauncher<Intent> termsLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchActivityResultCallback(this));

	private final ActivityResultLauncher<Intent> selfCertificationLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchUpdateResultCallback(this));

	/**
	 * Results from the guardian auth screen arrive in onAppPermissionResult: OK moves on to the
	 * device admin check, anything else opens guardian auth again.
	 */
	private final ActivityResultLauncher<Intent> guardianAuthLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchIntentResultCallback(this));

	/**
	 * Always enabled, so Back is swallowed and the launch chain cannot be left halfway.
	 */
	private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
		@Override
		public void handleOnBackPressed() {
			// do nothing
		}
	};

	/**
	 * Results from PermissionActivity, opened for device admin, arrive in onGuardianAuthResult,
	 * which turns the whitelist off again and re-runs the admin check.
	 */
	private final ActivityResultLauncher<Intent> dataPermissionLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchNoticeResultCallback(this));

	private final ActivityResultLauncher<Intent> usageAccessLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchPermissionResultCallback(this));

	private final ActivityResultLauncher<Intent> writeSettingsLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchActivityResultHandler(this));

	private final ActivityResultLauncher<Intent> overlayLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchActivityResultListener(this));

	private final ActivityResultLauncher<Intent> batteryOptimizationLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchBatteryOptimizationResultCallback(this));

	private final ActivityResultLauncher<Intent> notificationListenerLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchResultCallback(this));

	private final ActivityResultLauncher<Intent> accessibilityLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchAccessibilityResultCallback(this));

	private final ActivityResultLauncher<Intent> locationSettingsLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchSettingsResultCallback(this));

	private final ActivityResultLauncher<Intent> installedGuideLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new LaunchAuthResultCallback(this));

	public static void clearStartFlag() {
		AppState.launching = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9000 is the request code given to the Play services error dialog in checkPlayServices;
		// returning from that resolution ends this screen.
		if (requestCode == 9000) {
			try {
				finish();
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Applied before super.onCreate so the layout is inflated in the chosen language.
		LocaleHelper.apply(this);
		super.onCreate(savedInstanceState);

		try {
			// Cleared by clearStartFlag, 2 s after startLocationService runs.
			AppState.launching = true;
			boolean useAccess = false;
			permissionRequested = false;
			setContentView(R.layout.activity_launch);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
				InsetsHelper.INSTANCE.applyWindowInsetsListener(findViewById(R.id.top_container), false, true);
			}
			AppSettings.setSessionDialogShown(false);
			fromPermissionThread = false;
			Intent intent = getIntent();
			if (intent != null) {
				pushNotice = (PushNotice) intent.getSerializableExtra("com.skt.thug.app.extra.PUSH_NOTICE");
				if (pushNotice != null) {
					// Removed from the launching intent; navigateToMain attaches it again from the
					// field when it forwards the extras.
					intent.removeExtra("com.skt.thug.app.extra.PUSH_NOTICE");
				}

				int notificationId = intent.getIntExtra("notificationId", -1);
				// -1 is the default meaning no notification id was passed.
				if (notificationId != -1) {
					ScheduleNotificationPreference.clearScheduleByCode(this, notificationId);
				}

				useAccess = intent.getBooleanExtra("useAccess", false);
				fromPermissionThread = intent.getBooleanExtra("fromPermissionThread", false);
				fromLockScreenToStatistics = intent.getBooleanExtra("fromLockScreenToStatistics", false);
			}

			loadingView = findViewById(R.id.iv_loading);
			if (loadingView != null) {
				AnimationDrawable animation = (AnimationDrawable) loadingView.getBackground();
				animation.start();
			}

			getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

			// useAccess starts at the usage access step, fromPermissionThread only re-checks app
			// permissions, and any other launch runs the full chain from the notice.
			if (useAccess) {
				checkUsageAccess();
			} else if (fromPermissionThread) {
				checkAppPermissions();
			} else {
				requestNotice();
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			dismissCommonDialog();

			if (loadingView != null) {
				AnimationDrawable animation = (AnimationDrawable) loadingView.getBackground();
				animation.stop();
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// Usage access has just been handled elsewhere, so the chain resumes at the next step.
			if (intent.getBooleanExtra("useAccess", false)) {
				checkWriteSettings();
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	protected void onUserLeaveHint() {
		try {
			// Don't treat permission dialog as user leaving the app
			if (!permissionRequested) {
				super.onUserLeaveHint();
			}
		} catch (Exception ignored) {
		}
	}

	@SuppressLint("ObsoleteSdkInt")
	private void checkAppPermissions() {
		try {
			int currentApiLevel = Build.VERSION.SDK_INT;
			boolean isGranted = PermissionHelper.hasAllPermissionsWithBackground(this);
			boolean isDataSaverOff = PermissionHelper.isRestrictionDisabled(this);
			// Both the permission set and the data saver check must pass before the device state
			// checks run.
			if (isGranted && isDataSaverOff) {
				proceedAfterPermissions();
				return;
			}

			// On API 30+, while READ_PHONE_NUMBERS is not held, its request runs first, 200 ms
			// later; its result comes back into this method.
			boolean canRequestPhoneNumber = (currentApiLevel >= Build.VERSION_CODES.R) && !PermissionHelper.hasPhoneNumberPermission(this);
			if (canRequestPhoneNumber) {
				handler.postDelayed(new LaunchDelayedRunnable(this, isGranted, isDataSaverOff), 200);
				return;
			}

			Intent intent;
			// Initial setting level below 2 means setup has not finished: completeJoin sets 2, and
			// child sign-in resets it to 0. Before that a guide screen is shown; after it a block
			// screen is shown.
			if (!isGranted && isDataSaverOff) {
				AppPrefs appPrefs = AppPrefs.getInstance(this);
				int level = appPrefs.getInitialSettingCompleteLevel();
				if (level < 2) {
					intent = new Intent(this, AppPermissionGuideActivity.class);
				} else {
					intent = new Intent(this, AppPermissionBlockActivity.class);
				}
			} else {
				intent = new Intent(this, AppPermissionGuideActivity.class);
			}

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			PermissionHelper.prepareInternalIntent(this, intent);
			appPermissionLauncher.launch(intent);
		} catch (Exception ignored) {
		}
	}

	void requestPhoneNumberPermission(boolean isGranted, boolean isDataSaverOff) {
		try {
			if (!PermissionHelper.hasPhoneNumberPermission(this)) {
				// Set before launching so onUserLeaveHint ignores the system permission dialog.
				permissionRequested = true;
				phoneNumberPermissionLauncher.launch("android.permission.READ_PHONE_NUMBERS");
				return;
			}

			Intent intent;
			if (!isGranted && isDataSaverOff) {
				AppPrefs appPrefs = AppPrefs.getInstance(this);
				int level = appPrefs.getInitialSettingCompleteLevel();
				if (level < 2) {
					intent = new Intent(this, AppPermissionGuideActivity.class);
				} else {
					intent = new Intent(this, AppPermissionBlockActivity.class);
				}
			} else {
				intent = new Intent(this, AppPermissionGuideActivity.class);
			}

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			PermissionHelper.prepareInternalIntent(this, intent);
			appPermissionLauncher.launch(intent);
		} catch (Exception ignored) {
		}
	}

	void onPhoneNumberPermissionResult(Boolean granted) {
		try {
			// Cleared before re-checking, because the dialog is already closed.
			permissionRequested = false;
			checkAppPermissions();
		} catch (Exception ignored) {
		}
	}

	@SuppressLint("ObsoleteSdkInt")
	private void checkBatteryOptimization() {
		try {
			if (!PermissionHelper.isIgnoringBatteryOptimizations(this)) {
				Intent intent;
				AppPrefs appPrefs = AppPrefs.getInstance(this);
				int level = appPrefs.getInitialSettingCompleteLevel();
				// Level below 2 means setup has not finished, so the shared permission screen is
				// used rather than the block screen.
				if (level < 2) {
					intent = new Intent(this, PermissionActivity.class);
				}
				else {
					intent = new Intent(this, BatteryOptimizationBlockActivity.class);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				PermissionHelper.prepareInternalIntent(this, intent);
				batteryOptimizationLauncher.launch(intent);
			}
			else {
				// Each passing step calls the next one directly; each failing step opens a screen
				// whose result calls the same check again.
				checkNotificationListener();
			}
		} catch (Exception ignored) {
		}
	}

	private void showLoading() {
		try {
			if (loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
			}
		} catch (Exception ignored) {
		}
	}

	final void hideLoading() {
		try {
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
			}
		} catch (Exception ignored) {
		}
	}

	private AdminChecker getPermissionHelper() {
		if (permissionHelper == null) {
			permissionHelper = new AdminChecker(this);
		}
		return permissionHelper;
	}

	private AccessibilityChecker getAccessibilityHelper() {
		if (accessibilityHelper == null) {
			accessibilityHelper = new AccessibilityChecker(this);
		}
		return accessibilityHelper;
	}

	private UseAccessManager getUseAccessManager() {
		if (useAccessManager == null) {
			useAccessManager = new UseAccessManager(this);
		}
		return useAccessManager;
	}

	private void proceedAfterPermissions() {
		try {
			SecurePrefs.setDevicePhoneNumber(this, PermissionHelper.getPhoneNumber(this, false));

			// Launch continues only when checkDeviceState passes; otherwise it has already shown a
			// dialog that finishes the activity.
			if (checkDeviceState()) {
				startSyncThread();
			}
		} catch (Exception ignored) {
		}
	}

	private void startSyncThread() {
		try {
			showLoading();

			// The token lookup runs off the main thread and hands back through the handler with
			// MESSAGE_LAUNCH.
			new Thread(new LaunchDeferredRunnable(this)).start();
		} catch (Exception ignored) {
			try {
				// If the thread cannot start, launch goes ahead without a new token.
				handler.sendEmptyMessage(MESSAGE_LAUNCH);
			} catch (Exception ignored2) {
			}
		}
	}

	private void startSync() {
		showLoading();

		try {
			SyncTask task = new SyncTask(this, true, false, new LaunchSyncListener(this));
			task.execute(null);
		} catch (Exception ignored) {
			hideLoading();
			showServerErrorDialog(true);
		}
	}

	void handleSyncResult(SyncTask.SyncResult result) {
		try {
			hideLoading();

			if (result == SyncTask.SyncResult.SUCCESS) {
				String certificateStatus = AppPrefs.getInstance(this).getCertificateStatus();
				// A successful sync still needs a success certificate status before the terms
				// step.
				boolean isSuccess = ApiResponseHelper.Companion.isSuccessCode(certificateStatus);
				if (isSuccess) {
					checkTermsAgreement();
				} else {
					showCommonDialog(getString(R.string.information),
							getString(R.string.launch_server_auth_fail),
							null,
							null,
							getString(R.string.confirm),
							new LaunchPrimaryClickListener(this));
				}
			} else if (result == SyncTask.SyncResult.FAIL) {
				String certificateStatus = AppPrefs.getInstance(this).getCertificateStatus();
				String certificateErrorMessage = AppPrefs.getInstance(this).getCertificateErrorMessage();
				// For status 1005 the dialog includes the stored server error message.
				if ("1005".equals(certificateStatus)) {
					showCommonDialog(getString(R.string.launch_install_fail_title),
							getString(R.string.launch_install_fail_content, certificateErrorMessage),
							null,
							null,
							getString(R.string.confirm),
							new LaunchSecondaryClickListener(this));
				} else {
					showCommonDialog(null,
							getString(R.string.api_status_code_unknown),
							null,
							null,
							getString(R.string.confirm),
							new LaunchClickListener(this));
				}
			}
		} catch (Exception ignored) {
		}
	}

	private void checkPermissionAfterSetup() {
		try {
			boolean isActive = getPermissionHelper().isAdminActive();
			if (!isActive) {
				// The whitelist stays enabled while the device admin screen is open; the result
				// handler turns it off.
				WhitelistHolder.instance.get().setEnabled(true);

				Intent intent = new Intent(this, PermissionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				PermissionHelper.prepareInternalIntent(this, intent);
				dataPermissionLauncher.launch(intent);
				return;
			}
		} catch (Exception ignored) {
		}

		// Reached when admin is already active or the check threw.
		checkUsageAccess();
	}

	private void requestNotice() {
		try {
			showLoading();

			NoticeRequest request = new NoticeRequest();
			request.versionCode = PermissionHelper.getVersionCode(this);

			String paramJson = ApiResponseHelper.Companion.createGson().toJson(request);
			JSONObject params = new JSONObject(paramJson);
			String url = "https://api.example:8443/api/popup";
			JsonHeadersRequest req = new JsonHeadersRequest(this,
					false,
					Request.Method.POST,
					url,
					params,
					new LaunchJsonCallback(this),
					new LaunchErrorCallback(this));
			RequestQueueHolder.getInstance(this).addToRequestQueue(req);
		} catch (Exception ignored) {
			hideLoading();
			checkAppPermissions();
		}
	}

	void onNoticeRequestError(VolleyError error) {
		// A notice that fails to load never blocks launch: every failure path goes on to the
		// permission check.
		hideLoading();
		checkAppPermissions();
	}

	void handleNoticeResponse(JSONObject data) {
		hideLoading();

		try {
			if (data == null) {
				checkAppPermissions();
				return;
			}

			TypeToken<NoticeResponse> typeToken = new TypeToken<NoticeResponse>() {};
			Type responseType = typeToken.getType();

			Gson gson = ApiResponseHelper.Companion.createGson();
			NoticeResponse response = (NoticeResponse) gson.fromJson(data.toString(), responseType);
			String seq = String.valueOf(response.seq);
			boolean appStop = response.appStop;

			// A notice that stops the app is always shown; any other notice is shown only once per
			// seq.
			if (!appStop && NoticePreference.isNoticeShown(this, seq)) {
				checkAppPermissions();
				return;
			}

			showNoticeDialog(response.content, seq, appStop);
		} catch (Exception ignored) {
			checkAppPermissions();
		}
	}

	private void showNoticeDialog(String content, String seq, boolean appStop) {
		try {
			dismissCommonDialog();

			// The button callback receives appStop as isCloseButton, so a stop notice ends the app
			// and any other notice continues the launch.
			NoticeCheckDialog noticeDialog = new NoticeCheckDialog(null, content, seq, appStop, new LaunchToggleClickListener(this, appStop));
			noticeDialog.show(getSupportFragmentManager(), "NoticeDialog");
		} catch (Exception ignored) {
			checkAppPermissions();
		}
	}

	void onNoticeDialogButton(boolean isCloseButton, View view) {
		if (isCloseButton) {
			finish();
		} else {
			checkAppPermissions();
		}
	}

	void handleLaunchResponse(JSONObject data) {
		hideLoading();

		try {
			if (data == null) {
				showServerErrorDialog(true);
				return;
			}

			// Status 4006 opens EightOrLessGuideActivity in place of this screen.
			if ("4006".equals(ApiResponseHelper.Companion.getStatusCode(data))) {
				Intent intent = new Intent(this, EightOrLessGuideActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return;
			}

			if (ApiResponseHelper.Companion.isErrorResponse(data)) {
				handleErrorResponse(data, true);
				return;
			}

			TypeToken<LaunchResponse> typeToken = new LaunchResponseTypeToken(this);
			Type responseType = typeToken.getType();

			Gson gson = ApiResponseHelper.Companion.createGson();
			LaunchResponse response = (LaunchResponse) gson.fromJson(data.toString(), responseType);
			if (response != null) {
				// The API token is stored before any branch so the later requests in this flow can
				// use it.
				AppPrefs.getInstance(this).setApiToken(response.apiToken);

				UserType userType = response.userType;

				// A device stored as Child whose server type has changed is reset, its device
				// admin is deactivated and the uninstall screen for this package opens.
				if (AppPrefs.getInstance(this).getUserType() == UserType.Child &&
						AppPrefs.getInstance(this).getUserType() != userType) {
					AppPrefs.getInstance(this).resetAll(this);
					PeriodicLocationWorker.Companion.start(this);
					AppPrefs.getInstance(this).setMonitorDisabled(true);

					AdminChecker helper = new AdminChecker(this);
					helper.release();

					try {
						Uri packageURI = Uri.parse("package:kr.co.calroza.sk");
						Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
						startActivity(uninstallIntent);
						finish();
					} catch (ActivityNotFoundException ignored) {
					}

					return;
				}

				AppPrefs.getInstance(this).setMonitorDisabled(false);

				int appVersion = PermissionHelper.getVersionCode(this);
				int updateVersion = response.updateVersionCode;
				// Example: installed version 120 and server version 121 show the update dialog and
				// stop the launch.
				boolean hasUpdate = updateVersion > appVersion;
				if (hasUpdate) {
					hideLoading();

					showUpdateDialog();
					return;
				}

				AppPrefs.getInstance(this).setSignInTimestamp(response.signInDttm);
				AppPrefs.getInstance(this).setUserType(userType);

				String phoneNumber = PermissionHelper.getPhoneNumber(this, true);
				SecurePrefs.setOwnerPhoneNumber(this, phoneNumber);
				AppPrefs.getInstance(this).setLastNoticeSeq(response.lastNoticeSeq);

				// The usage monitor date is set only the first time; later launches keep the
				// stored date.
				if (TextUtils.isEmpty(AppPrefs.getInstance(this).getUsageMonitorDate())) {
					saveLastServerDate();
				}

				CommonDataPreference.setSelfCertificationAppInstalled(this, response.selfCertiAppInstalled);
				CommonDataPreference.setLastAppSetupDttm(this, response.lastAppSetupDttm);

				int oldVersion = AppPrefs.getInstance(this).getDefaultExcludedAppVersion();
				int newVersion = response.defaultExcludedAppVersion;
				// The excluded app list is replaced only when the server version is newer, for
				// example 3 over a stored 2, and the settings DAO is then reloaded.
				if (newVersion > oldVersion) {
					AppPrefs.getInstance(this).setDefaultExcludedAppVersion(newVersion);
					AppPrefs.getInstance(this).setDefaultExcludedAppList(response.defaultExcludedAppList);

					try {
						FilterDaoFactory.getInstance(this).getSettingsDao().refresh();
					} catch (Exception ignored) {
					}
				}

				if (userType == UserType.Child) {
					AppPrefs.getInstance(this).setChildSeq(response.childSeq);
					AppPrefs.getInstance(this).removeLegalGuardianPhoneNumber();

					startSync();
				} else if (userType == UserType.ChildGuest) {
					requestSignInChild();
				} else if (userType == UserType.Guardian) {
					showCommonDialog(getString(R.string.launch_auth_update_guardian_title),
							getString(R.string.launch_auth_update_guardian_content),
							null,
							null,
							getString(R.string.confirm),
							new LaunchSkipClickListener(this));
				} else if (userType == UserType.Other) {
					Intent intent = new Intent(this, NotMemberGuideActivity.class);
					startActivity(intent);
					finish();
				} else if (userType == UserType.ManagerGuest) {
					requestSignInChild();
				}
			} else {
				showServerErrorDialog(true);
			}
		} catch (Exception ignored) {
			showServerErrorDialog(true);
		}
	}

	private void checkSelfCertification() {
		int selfCertiAppInstalled = CommonDataPreference.getSelfCertificationAppInstalled(this);
		boolean selfCertification = CommonDataPreference.getSelfCertification(this);

		try {
			// 0 means the server has not been told the certification app is installed, so that
			// report goes first.
			if (selfCertiAppInstalled == 0) {
				requestSetSelfCertiInstalled(new LaunchSelfCertiInstalledCallback(this));
			} else {
				if (selfCertification) {
					checkGuardianAuth();
				} else {
					Intent intent = new Intent(this, SelfCertificationActivity.class);
					PermissionHelper.prepareInternalIntent(this, intent);
					selfCertificationLauncher.launch(intent);
				}
			}
		} catch (Exception ignored) {
		}
	}

	void onSelfCertiInstalled() {
		CommonDataPreference.setSelfCertificationAppInstalled(this, 1);
		// A child already certified skips the certification screen.
		if (CommonDataPreference.getSelfCertification(this)) {
			checkGuardianAuth();
			return;
		}

		Intent intent = new Intent(this, SelfCertificationActivity.class);
		PermissionHelper.prepareInternalIntent(this, intent);
		selfCertificationLauncher.launch(intent);
	}

	private void requestSetSelfCertiInstalled(final SuccessCallback callback) {
		try {
			showLoading();

			SetSelfCertiAppInstalledRequest request = new SetSelfCertiAppInstalledRequest();
			request.installed = 1;

			String paramJson = ApiResponseHelper.Companion.createGson().toJson(request);
			JSONObject params = new JSONObject(paramJson);
			String url = "https://pack.example/api/v4/children/setSelfCertiAppInstalled";
			JsonHeadersRequest req = new JsonHeadersRequest(this,
					false,
					Request.Method.POST,
					url,
					params,
					new LaunchSuccessListener(this, callback),
					new LaunchErrorListener(this));
			RequestQueueHolder.getInstance(this).addToRequestQueue(req);
		} catch (Exception ignored) {
			hideLoading();
			showServerErrorDialog(true);
		}
	}

	void onSelfCertiRequestError(VolleyError error) {
		hideLoading();
		showDefaultServerError();
	}

	void handleSetSelfCertiResponse(SuccessCallback callback, JSONObject data) {
		hideLoading();

		try {
			if (data == null) {
				showServerErrorDialog(true);
				return;
			}

			if (ApiResponseHelper.Companion.isErrorResponse(data)) {
				handleErrorResponse(data, true);
				return;
			}

			TypeToken<SetSelfCertiAppInstalledResponse> typeToken = new SelfCertiInstalledTypeToken(this);
			Type responseType = typeToken.getType();

			Gson gson = ApiResponseHelper.Companion.createGson();
			SetSelfCertiAppInstalledResponse response = (SetSelfCertiAppInstalledResponse) gson.fromJson(data.toString(), responseType);

			if (response != null) {
				if (response.result) {
					// The callback runs only when the server returns result true.
					if (callback != null) {
						callback.onSuccess();
					}
				} else {
					showServerErrorDialog(true);
				}
			} else {
				showServerErrorDialog(true);
			}
		} catch (Exception ignored) {
			showDefaultServerError();
		}
	}

	private void checkGuardianAuth() {
		try {
			// Guardian auth is skipped only when both a guardian seq and a guardian phone number
			// are stored.
			if (AppPrefs.getInstance(this).getGuardianSeq() != 0
					&& !TextUtils.isEmpty(SecurePrefs.getGuardianPhoneNumber(this))) {
				checkPermissionAfterSetup();
				return;
			}

			Intent intent = new Intent(this, GuardianAuthActivity.class);
			PermissionHelper.prepareInternalIntent(this, intent);
			guardianAuthLauncher.launch(intent);
		} catch (Exception ignored) {
		}
	}

	private void requestSignInChild() {
		try {
			showLoading();

			SignInChildRequest request = new SignInChildRequest();

			String paramJson = ApiResponseHelper.Companion.createGson().toJson(request);
			JSONObject params = new JSONObject(paramJson);
			String url = "https://pack.example/api/v4/signInChild";
			JsonHeadersRequest req = new JsonHeadersRequest(this, true, Request.Method.POST, url, params, new LaunchResponseCallback(this), new LaunchTokenErrorCallback(this));
			RequestQueueHolder.getInstance(this).addToRequestQueue(req);
		} catch (Exception ignored) {
			hideLoading();
			showServerErrorDialog(true);
		}
	}

	void onTokenRequestError(VolleyError error) {
		hideLoading();
		showServerErrorDialog(true);
	}

	void handleSignInChildResponse(JSONObject data) {
		hideLoading();

		try {
			if (data == null) {
				showServerErrorDialog(true);
				return;
			}

			if (ApiResponseHelper.Companion.isErrorResponse(data)) {
				handleErrorResponse(data, true);
				return;
			}

			TypeToken<SignInChildResponse> typeToken = new SignInChildTypeToken(this);
			Type responseType = typeToken.getType();

			Gson gson = ApiResponseHelper.Companion.createGson();
			SignInChildResponse response = (SignInChildResponse) gson.fromJson(data.toString(), responseType);
			if (response == null) {
				showServerErrorDialog(true);
				return;
			}

			// Order matters: type and seq first, then the database is closed off the main thread,
			// the level is reset to 0 so later steps show guide screens, the new token is stored,
			// and the app DAO is reloaded before sync.
			AppPrefs.getInstance(this).setUserType(UserType.Child);
			AppPrefs.getInstance(this).setChildSeq(response.child.childSeq);
			new Thread(this::closeDatabase).start();
			AppPrefs.getInstance(this).setInitialSettingCompleteLevel(0);
			AppPrefs.getInstance(this).setApiToken(response.child.apiToken);
			FilterDaoFactory.getInstance(this).getSettingsDao().refresh();
			saveLastServerDate();
			showLoading();
			startSync();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Returns false, so the Handler's own handleMessage also runs; that is the default, which does
	 * nothing.
	 */
	boolean onHandlerMessage(Message msg) {
		try {
			switch (msg.what) {
				case MESSAGE_LAUNCH: {
					hideLoading();
					requestLaunch();
				}
				break;

				case MESSAGE_RETRY_LAUNCH: {
					// false stops the retry code from being checked again, so a retry cannot open
					// another retry dialog.
					requestJoinComplete(false);
				}
				break;
			}
		} catch (Exception ignored) {
		}

		return false;
	}

	private void checkTermsAgreement() {
		try {
			// Registered before the terms check; a failure here does not stop the launch.
			OperatingReceiver.register(this);
		} catch (Exception ignored) {
		}

		try {
			long guardianSeq = AppPrefs.getInstance(this).getGuardianSeq();
			// A guardian seq of 0 means no guardian is linked yet, so the terms must be agreed
			// first.
			if (guardianSeq == 0) {
				Intent intent = new Intent(this, TermsAndConditionsAgreementActivity.class);
				PermissionHelper.prepareInternalIntent(this, intent);
				termsLauncher.launch(intent);
				return;
			}
		} catch (Exception ignored) {
		}

		checkSelfCertification();
	}

	private void requestLaunch() {
		try {
			String phoneNumber = PermissionHelper.getPhoneNumber(this, true);
			// Without a readable phone number the launch request is not sent and the app ends.
			if (TextUtils.isEmpty(phoneNumber)) {
				showCommonDialog(null,
						getString(R.string.tz_fail_to_read_mobile_number),
						null,
						null,
						getString(R.string.confirm),
						new LaunchSettingsClickListener(this));
				return;
			}

			showLoading();

			LaunchRequest launchRequest = new LaunchRequest();

			String paramJson = ApiResponseHelper.Companion.createGson().toJson(launchRequest);
			JSONObject params = new JSONObject(paramJson);
			String url = "https://pack.example/api/v4/launch";
			JsonHeadersRequest req = new JsonHeadersRequest(this, true, Request.Method.POST, url, params, new LaunchResponseListener(this), new LaunchRequestErrorListener(this));
			RequestQueueHolder.getInstance(this).addToRequestQueue(req);
		} catch (Exception ignored) {
			hideLoading();
			showServerErrorDialog(true);
		}
	}

	void onLaunchRequestError(VolleyError error) {
		hideLoading();
		showServerErrorDialog(true);
	}

	@SuppressLint("ObsoleteSdkInt")
	private void checkAccessibility() {
		try {
			boolean isEnabled = AccessibilityChecker.isEnabled(this);
			// The accessibility screen is opened only when the setting is off and the service is
			// also not running.
			if (!isEnabled && !getAccessibilityHelper().isServiceRunning()) {
				Intent intent;
				AppPrefs appPrefs = AppPrefs.getInstance(this);
				int level = appPrefs.getInitialSettingCompleteLevel();
				if (level < 2) {
					intent = new Intent(this, AccessibilityGuideActivity.class);
				}
				else {
					intent = new Intent(this, AccessibilityBlockActivity.class);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				PermissionHelper.prepareInternalIntent(this, intent);
				accessibilityLauncher.launch(intent);
				return;
			}
		} catch (Exception ignored) {
		}

		checkLocationSettings();
	}

	@SuppressLint("ObsoleteSdkInt")
	private void checkUsageAccess() {
		try {
			boolean isEnabled = getUseAccessManager().isUseAccessEnabled();
			if (!isEnabled) {
				Intent intent;
				AppPrefs appPrefs = AppPrefs.getInstance(this);
				int level = appPrefs.getInitialSettingCompleteLevel();
				if (level < 2) {
					intent = new Intent(this, PermissionActivity.class);
				}
				else {
					intent = new Intent(this, UsageAccessBlockActivity.class);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				PermissionHelper.prepareInternalIntent(this, intent);
				usageAccessLauncher.launch(intent);
				return;
			}
		} catch (Exception ignored) {
		}

		checkWriteSettings();
	}

	@SuppressLint("ObsoleteSdkInt")
	private void checkOverlayPermission() {
		try {
			boolean isEnabled = Settings.canDrawOverlays(this);
			if (!isEnabled) {
				Intent intent;
				AppPrefs appPrefs = AppPrefs.getInstance(this);
				int level = appPrefs.getInitialSettingCompleteLevel();
				if (level < 2) {
					intent = new Intent(this, PermissionActivity.class);
				}
				else {
					intent = new Intent(this, DrawOverOtherAppsBlockActivity.class);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				PermissionHelper.prepareInternalIntent(this, intent);
				overlayLauncher.launch(intent);
			}
			else {
				// The overlay is shown as soon as drawing over other apps is allowed, before the
				// battery check.
				BlockWalkManager.showOverlay(getApplicationContext());
				checkBatteryOptimization();
			}
		} catch (Exception ignored) {
		}
	}

	@SuppressLint("ObsoleteSdkInt")
	private void checkWriteSettings() {
		try {
			boolean isWriteSettings = Settings.System.canWrite(this);
			if (!isWriteSettings) {
				Intent intent;
				AppPrefs appPrefs = AppPrefs.getInstance(this);
				int level = appPrefs.getInitialSettingCompleteLevel();
				if (level < 2) {
					intent = new Intent(this, PermissionActivity.class);
				}
				else {
					intent = new Intent(this, WriteSettingsBlockActivity.class);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				PermissionHelper.prepareInternalIntent(this, intent);
				writeSettingsLauncher.launch(intent);
			}
			else {
				checkOverlayPermission();
			}
		} catch (Exception ignored) {
		}
	}

	@SuppressLint("ObsoleteSdkInt")
	private void checkNotificationListener() {
		try {
			boolean isEnabled = NLService.isEnabled(this);
			if (!isEnabled) {
				Intent intent;
				AppPrefs appPrefs = AppPrefs.getInstance(this);
				int level = appPrefs.getInitialSettingCompleteLevel();
				if (level < 2) {
					intent = new Intent(this, PermissionActivity.class);
				}
				else {
					intent = new Intent(this, NotificationListenerBlockActivity.class);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				PermissionHelper.prepareInternalIntent(this, intent);
				notificationListenerLauncher.launch(intent);
			}
			else {
				checkAccessibility();
			}
		} catch (Exception ignored) {
			// Even when this check throws, the chain still continues to accessibility.
			try {
				checkAccessibility();
			} catch (Exception ignored2) {
			}
		}
	}

	private void checkLocationSettings() {
		try {
			boolean isEnabled = isLocationEnabled();
			if (!isEnabled) {
				// The cancel button calls onRetryButton, which continues without location; the OK
				// button opens the location settings.
				showCommonDialog(getString(R.string.main_location_not_set_title),
						getString(R.string.main_location_not_set_content),
						getString(R.string.main_location_not_set_cancel),
						new LaunchLocationSkipClickListener(this),
						getString(R.string.main_location_not_set_ok),
						new LaunchActivityClickListener(this));
			}
			else {
				startLocationService();
			}
		} catch (Exception ignored) {
		}
	}

	private boolean isLocationEnabled() {
		try {
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if (lm != null) {
				// Either GPS or the network provider is enough.
				return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
						lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			}
		} catch (Exception ignored) {
		}

		return false;
	}

	@SuppressLint("ObsoleteSdkInt")
	private void startLocationService() {
		try {
			int level = AppPrefs.getInstance(this).getInitialSettingCompleteLevel();
			if (level < 2) {
				// Setup is unfinished, so the server is told the join is complete; true lets the
				// response offer a retry.
				requestJoinComplete(true);
			}
			else {
				OperatingReceiver.schedule(getApplicationContext());

				int hazardEnabled = AppPrefs.getInstance(this).getHazardEnabled();
				if (hazardEnabled == 1) {
					BlockerController.getInstance(this, true).startService();
				}

				navigateToMain(false);
			}
		} catch (Exception ignored) {
		}

		try {
			// Runs whichever branch was taken, so the launching flag is cleared 2 s later.
			handler.postDelayed(new LaunchActivityRunnable(), 2000);
		} catch (Exception ignored) {
		}
	}

	private void completeJoin() {
		try {
			// Each step has its own try so a failure in one still reaches navigateToMain.
			AppPrefs.getInstance(this).setInitialSettingCompleteLevel(2);
		} catch (Exception ignored) {
		}

		try {
			OperatingReceiver.schedule(getApplicationContext());
		} catch (Exception ignored) {
		}

		try {
			int hazardEnabled = AppPrefs.getInstance(this).getHazardEnabled();
			if (hazardEnabled == 1) {
				BlockerController.getInstance(this, true).startService();
			}
		} catch (Exception ignored) {
		}

		navigateToMain(true);
	}

	private void navigateToMain(boolean installCompleted) {
		try {
			boolean installedGuideShown = CommonDataPreference.getInstalledGuideShown(this);
			// The installed guide is shown once before the main screen; its result returns here
			// with the joinCompleted flag.
			if(!installedGuideShown) {
				Intent intent = new Intent(this, InstalledGuideActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("joinCompleted", installCompleted);
				PermissionHelper.prepareInternalIntent(this, intent);
				installedGuideLauncher.launch(intent);
				return;
			}

			Intent intent = new Intent(this, MainV2Activity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

			// Extras from the launching intent go on to the main screen; the push notice is added
			// separately because it was removed in onCreate.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				intent.putExtras(extras);
			}

			if (pushNotice != null) {
				intent.putExtra("com.skt.thug.app.extra.PUSH_NOTICE", pushNotice);
			}

			if (installCompleted) {
				intent.putExtra("installCompleted", true);
			}

			intent.putExtra("fromLockScreenToStatistics", fromLockScreenToStatistics);

			startActivity(intent);
			// Cleared so the same notice is not passed on a second time.
			pushNotice = null;
			finish();
		} catch (Exception ignored) {
		}
	}

	private void requestJoinComplete(boolean checkRetryError) {
		try {
			showLoading();

			String guardianPhoneNumber = SecurePrefs.getGuardianPhoneNumber(this);

			JoinCompleteRequest request = new JoinCompleteRequest();
			request.legalGuardianPhoneNumber = guardianPhoneNumber;

			String paramJson = ApiResponseHelper.Companion.createGson().toJson(request);
			JSONObject params = new JSONObject(paramJson);
			String url = "https://pack.example/api/v4/children/joinComplete";
			JsonHeadersRequest req = new JsonHeadersRequest(this, false, Request.Method.POST, url, params, new LaunchJoinCompleteResponseListener(this, checkRetryError), new LaunchJoinCompleteErrorListener(this));
			RequestQueueHolder.getInstance(this).addToRequestQueue(req);
		} catch (Exception ignored) {
			hideLoading();
			showDefaultServerError();
		}
	}

	void onGuardianRequestError(VolleyError error) {
		hideLoading();
		showDefaultServerError();
	}

	void handleJoinCompleteResponse(boolean checkRetryError, JSONObject data) {
		hideLoading();

		try {
			if (data == null) {
				showServerErrorDialog(true);
				return;
			}

			if (checkRetryError && AppSettings.needsReauthentication(data)) {
				// Loading stays visible while the retry dialog is open; LaunchRetryListener hides
				// it.
				showLoading();

				AppSettings.reauthenticate(this, new LaunchRetryListener(this));
				return;
			}

			if (ApiResponseHelper.Companion.isErrorResponse(data)) {
				handleErrorResponse(data, true);
				return;
			}

			TypeToken<JoinCompleteResponse> typeToken = new JoinCompleteTypeToken(this);
			Type responseType = typeToken.getType();

			Gson gson = ApiResponseHelper.Companion.createGson();
			JoinCompleteResponse response = (JoinCompleteResponse) gson.fromJson(data.toString(), responseType);
			if (response != null) {
				if (response.result) {
					completeJoin();
				} else {
					showCommonDialog(null,
							getString(R.string.main_install_error),
							null,
							null,
							getString(R.string.confirm),
							new LaunchFinishClickListener(this));
				}
			} else {
				showServerErrorDialog(true);
			}
		} catch (Exception ignored) {
			hideLoading();
			showDefaultServerError();
		}
	}

	private boolean checkDeviceState() {
		try {
			// Checks run in order: Play services, a readable phone number, the phone number match,
			// then network. The first failure shows a dialog that finishes the app and returns
			// false.
			boolean valid = checkPlayServices();
			if (!valid) {
				showCommonDialog(getString(R.string.information),
						getString(R.string.launch_google_play_service_updated),
						null,
						null,
						getString(R.string.confirm),
						new LaunchUpdateClickListener(this));
				return false;
			}

			valid = PermissionHelper.hasPhoneNumber(this);
			if (!valid) {
				// Status "5" with the unreadable number message is stored for later screens.
				AppPrefs.getInstance(this).setCertificateStatus("5");
				AppPrefs.getInstance(this).setCertificateErrorMessage(getString(R.string.tz_fail_to_read_mobile_number));
				showCommonDialog(null,
						getString(R.string.tz_fail_to_read_mobile_number),
						null,
						null,
						getString(R.string.confirm),
						new LaunchStartClickListener(this));
				return false;
			} else {
				AppPrefs.getInstance(this).setCertificateStatus("0");
				AppPrefs.getInstance(this).setCertificateErrorMessage("");
			}

			//전화번호 변경되었는지 검사
			boolean isPhoneNumberMatching = PermissionHelper.isPhoneNumberMatching(this);
			if (isPhoneNumberMatching) {
				//정상
				AppPrefs.getInstance(this).setCertificateStatus("0");
				AppPrefs.getInstance(this).setCertificateErrorMessage("");
			} else {
				//모바일 번호가 일치하지 않음
				showCommonDialog(null,
						getString(R.string.launch_phone_number_changed),
						null,
						null,
						getString(R.string.confirm),
						new LaunchRetryClickListener(this));
				return false;
			}

			if (NetworkUtil.isNetworkUnavailable(this)) {
				showCommonDialog(null,
						getString(R.string.tz_network_not_connect_error),
						null,
						null,
						getString(R.string.confirm),
						new LaunchRetryClickListener(this));
				return false;
			}

			return true;
		} catch (Exception ignored) {
		}

		// An exception in these checks lets the launch continue.
		return true;
	}

	private boolean checkPlayServices() {
		try {
			GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
			int resultCode = availability.isGooglePlayServicesAvailable(this);
			boolean okStatus = resultCode == ConnectionResult.SUCCESS;
			if (!okStatus) {
				// Only errors the user can resolve get a dialog; both cancelling and dismissing it
				// end this screen, and 9000 pairs with onActivityResult.
				if (availability.isUserResolvableError(resultCode)) {
					dismissCommonDialog();

					DialogInterface.OnCancelListener cancelListener = new LaunchCancelListener(this);
					commonDialog = availability.getErrorDialog(this, resultCode, 9000, cancelListener);
					if (commonDialog != null) {
						DialogInterface.OnDismissListener dismissListener = new LaunchDismissListener(this);
						commonDialog.setOnDismissListener(dismissListener);
						commonDialog.show();
					}
				}

				return false;
			}
		} catch (Exception ignored) {
		}

		return true;
	}

	void fetchFcmToken() {
		try {
			boolean ok = checkPlayServices();
			if (ok) {
				String token = AppPrefs.getInstance(this).getPushToken(this);
				// A cached token skips the Firebase call.
				if (!TextUtils.isEmpty(token)) {
					handler.sendEmptyMessage(MESSAGE_LAUNCH);
				} else {
					FirebaseMessaging instance = FirebaseMessaging.getInstance();
					Task<String> task = instance.getToken();

					// The complete listener runs whether the token arrives, fails or is cancelled,
					// so MESSAGE_LAUNCH is sent once and launch never waits on the token.
					task.addOnCompleteListener(new LaunchStateListener(this));
				}
			}
		}
		catch(Exception ignored) {
			try {
				handler.sendEmptyMessage(MESSAGE_LAUNCH);
			} catch (Exception ignored2) {
			}
		}
	}

	void onTokenComplete(Task<String> task) {
		try {
			// getResult throws for a failed task; that is caught and the launch still goes ahead.
			String token = task.getResult();
			if (!TextUtils.isEmpty(token)) {
				AppPrefs prefs = AppPrefs.getInstance(this);
				prefs.setPushToken(this, token);
			}
		} catch (Exception ignored) {
		}

		handler.sendEmptyMessage(MESSAGE_LAUNCH);
	}

	void onSetupResult(ActivityResult result) {
		try {
			int resultCode = result.getResultCode();
			if (resultCode == Activity.RESULT_OK) {
				checkSelfCertification();
			} else {
				// Terms are required: anything but OK opens the terms screen again.
				checkTermsAgreement();
			}
		} catch (Exception ignored) {
		}
	}

	void onLocationResult(ActivityResult result) {
		try {
			checkLocationSettings();
		} catch (Exception ignored) {
		}
	}

	void onAppPermissionResult(ActivityResult result) {
		try {
			int resultCode = result.getResultCode();
			if (resultCode == Activity.RESULT_OK) {
				checkPermissionAfterSetup();
			} else {
				checkGuardianAuth();
			}
		} catch (Exception ignored) {
		}
	}

	void onPermissionActivityResult(ActivityResult result) {
		try {
			int resultCode = result.getResultCode();
			if (resultCode == Activity.RESULT_OK) {
				// When opened only to re-check permissions, the activity ends once they are
				// granted.
				if (fromPermissionThread) {
					fromPermissionThread = false;
					finish();
				} else {
					proceedAfterPermissions();
				}
			} else {
				// Leaving the permission screen without OK ends the app.
				finish();
			}
		} catch (Exception ignored) {
		}
	}

	void onGuardianAuthResult(ActivityResult result) {
		try {
			WhitelistHolder.instance.get().setEnabled(false);

			checkPermissionAfterSetup();
		} catch (Exception ignored) {
		}
	}

	void onSelfCertiResult(ActivityResult result) {
		try {
			int resultCode = result.getResultCode();
			if (resultCode == Activity.RESULT_OK) {
				checkGuardianAuth();
			} else {
				checkSelfCertification();
			}
		} catch (Exception ignored) {
		}
	}

	void onUsageAccessResult(ActivityResult result) {
		try {
			checkUsageAccess();
		} catch (Exception ignored) {
		}
	}

	void onWriteSettingsResult(ActivityResult result) {
		try {
			checkWriteSettings();
		} catch (Exception ignored) {
		}
	}

	void onResult(ActivityResult result) {
		try {
			checkOverlayPermission();
		} catch (Exception ignored) {
		}
	}

	void onAccessibilityResult(ActivityResult result) {
		try {
			checkAccessibility();
		} catch (Exception ignored) {
		}
	}

	void onNotificationListenerResult(ActivityResult result) {
		try {
			checkNotificationListener();
		} catch (Exception ignored) {
		}
	}

	void onBatteryOptimizationResult(ActivityResult result) {
		try {
			checkBatteryOptimization();
		} catch (Exception ignored) {
		}
	}

	void onInstalledGuideResult(ActivityResult result) {
		try {
			Intent intent = result.getData();
			if(intent != null) {
				boolean installCompleted = intent.getBooleanExtra("joinCompleted", false);
				navigateToMain(installCompleted);
				return;
			}

			// With no result data the join is treated as completed.
			navigateToMain(true);
		} catch (Exception ignored) {
		}
	}

	void onCallCenterClick(View view) {
		try {
			// Set before opening the store page for the update, then this screen closes.
			CallCenterState.requested = true;
			OneStoreLauncher.openOneStore(this, "YOUR_STORE_APP_ID");
			finish();
		} catch (Exception ignored) {
		}
	}

	void onRetryButton(View view) {
		// Continues the launch without location enabled.
		startLocationService();
	}

	void onSettingsButton(View view) {
		try {
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			PermissionHelper.prepareInternalIntent(this, intent);
			locationSettingsLauncher.launch(intent);
		} catch (ActivityNotFoundException ignored) {
			// Shown when the device has no location settings screen.
			Toast.makeText(this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
		}
	}

	private void showUpdateDialog() {
		try {
			showCommonDialog(getString(R.string.launch_update_application_title),
					getString(R.string.launch_update_application_message),
					null,
					null,
					getString(R.string.launch_update_positive_button_text),
					new LaunchStoreUpdateClickListener(this));
		} catch (Exception ignored) {
		}
	}

	private void saveLastServerDate() {
		try {
			// Eight digits, year, month, day, from the server clock formatted in the device's
			// default time zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
			long current = ServerClock.getInstance().getTime().getTime();
			String dateStr = format.format(current);
			AppPrefs.getInstance(this).setUsageMonitorDate(dateStr);
		} catch (Exception ignored) {
		}
	}

	void closeDatabase() {
		// Called on a separate thread from handleSignInChildResponse.
		FilterDaoFactory.getInstance(this).close();
	}
}
