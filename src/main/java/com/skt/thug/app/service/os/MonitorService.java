/*
 * Foreground service that keeps the monitoring machinery alive. onCreate registers runtime
 * receivers for SIM, package, system-dialog, date, screen and unlock events, plus a network
 * callback and a call-state listener. onStartCommand promotes the service to foreground and starts
 * or replaces the MonitorThread, and the PermissionThread when delete blocking is on. Receivers
 * share state through the static screenState and callState and the MonitorContext flags. External
 * starts go through startMonitorService or startMonitorServiceWithUsageInit, which require setup
 * level 2 or higher. onDestroy requests a new start, unregisters everything and interrupts both
 * threads.
 */
package com.skt.thug.app.service.os;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.core.app.ServiceCompat;

import bb.MultitaskingBlocker;
import bb.RecentAppsBlocker;

import com.skt.thug.app.activity.LockScreenActivity;
import com.skt.thug.app.device.SimStateChangedReceiver;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.monitor.MonitorThread;
import com.skt.thug.app.monitor.PermissionThread;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.receiver.NetworkChangeReceiver;
import com.skt.thug.app.receiver.PackageReceiver;
import com.skt.thug.app.worker.SyncCheckWorker;

import app.util.NotificationHelper;

import app.device.LockStateHelper;

/**
 * 감시 쓰레드 서비스
 */
public class MonitorService extends Service {
    /**
     * 화면 정보
     */
    public static int screenState = -1;
    /**
     * 감시 쓰레드
     */
    private MonitorThread monitorThread;

    /**
     * 시스템 이벤트 리시버
     * Close System Dialog / Date Changed / Screen On / Screen Off 동작
     */
    private SystemEventReceiver systemEventReceiver;

    /**
     * Sim 카드 변화 체크
     */
    private SimStateReceiver simStateReceiver;

    /**
     * Runtime receiver for package add and remove broadcasts. It is created once, reused across
     * registrations, and cleared on unregister.
     */
    private PackageReceiver packageReceiver;

    /**
     * 사용자가 키가드를 해제 했을 경우 체크
     */
    private UserPresentReceiver userPresentReceiver;

    /**
     * 네트워크 콜백
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * 화면이 켜지면 사용자가 화면을 해제하기를 기다린다.
     * 키가드 해제 시 화면 켜짐 상태를 설정하고 등록을 해제한다.
     */
    private KeyguardUnlockReceiver keyguardUnlockReceiver;

    /**
     * 통화 상태
     */
    private static int callState;

    /**
     * 전화 수신 리시버
     */
    private LegacyCallStateListener legacyCallStateListener;

    /**
     * Call-state callback used on Android 12 and later; older releases use the legacy
     * PhoneStateListener field instead.
     */
    private CallStateCallback callStateCallback;

    /**
     * Started only when the setup level is exactly 2 and delete blocking is enabled; it is
     * interrupted and cleared in onDestroy.
     */
    private PermissionThread permissionThread;

    /**
     * Both listener classes report here. The field is static, so the last reported state is shared
     * with every caller of isCallIdle.
     */
    private void setCallState(int callState) {
        MonitorService.callState = callState;
    }

    /**
     * True when the last reported state is CALL_STATE_IDLE. Because callState starts at 0, which
     * equals CALL_STATE_IDLE, this also returns true before any report arrives.
     */
    public static boolean isCallIdle() {
        return callState == TelephonyManager.CALL_STATE_IDLE;
    }

    public MonitorService() {}

    /**
     * 시스템 이벤트 리시버 오브젝트 설정
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private void registerSystemReceivers() {
        // Each receiver is created and registered only while its field is null, so a repeat call
        // leaves existing registrations alone. An exception silently abandons the remaining steps.
        try {
            // CloseSystemDialog / DateChanged / Screen On / Screen Off Receiver
            if (systemEventReceiver == null) {
                systemEventReceiver = new SystemEventReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                filter.addAction(Intent.ACTION_DATE_CHANGED);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);

                // From Android 13 the exported flag is given at registration. Not exported still
                // lets this receiver get these system broadcasts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(systemEventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(systemEventReceiver, filter);
                }
            }

            if (userPresentReceiver == null) {
                userPresentReceiver = new UserPresentReceiver();
                IntentFilter filterUserPresent = new IntentFilter();
                filterUserPresent.addAction(Intent.ACTION_USER_PRESENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(userPresentReceiver, filterUserPresent, Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(userPresentReceiver, filterUserPresent);
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * 네트워크 변화 모니터링 (콜백 등록)
     */
    @SuppressLint("MissingPermission")
    private void registerNetworkMonitoring() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            // With both cellular and Wi-Fi listed, a network with either transport matches, so
            // onAvailable fires for each such network that comes up.
            NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

            // The callback object is built once and reused, but the registration below runs every
            // time this method runs.
            if (networkCallback == null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // Each newly available network enqueues a sync check with the flag false;
                        // the unlock path passes true.
                        SyncCheckWorker.Companion.enqueue(MonitorService.this, false);
                    }

                    @Override
                    public void onLosing(Network network, int maxMsToLive) {
                        super.onLosing(network, maxMsToLive);
                    }

                    @Override
                    public void onLost(Network network) {
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                    }
                };
            }

            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), networkCallback);
            }
        } catch (Exception ignored) {
        }

        // The manifest NetworkChangeReceiver is disabled without killing the app, leaving the
        // runtime callback as the handler for network changes.
        try {
            ComponentName receiver = new ComponentName(this, NetworkChangeReceiver.class);
            PackageManager packageManager = getPackageManager();
            packageManager.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runtime counterpart of the manifest SimStateChangedReceiver. It checks the action itself and
     * delegates to the same static handler.
     */
    private static class SimStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "android.intent.action.SIM_STATE_CHANGED".equals(intent.getAction())) {
                SimStateChangedReceiver.handleSimState(context, intent);
            }
        }
    }

    /**
     * Unlike registerSystemReceivers, registration here runs on every call; only the creation of
     * the receiver objects is guarded by the null checks.
     */
    private void registerSimAndPackageReceivers() {
        try {
            if (simStateReceiver == null) {
                simStateReceiver = new SimStateReceiver();
            }

            IntentFilter intentFilter = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(simStateReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(simStateReceiver, intentFilter);
            }

            try {
                // The manifest SIM receiver is disabled once the runtime one is registered, so SIM
                // changes reach handleSimState only through the runtime path.
                ComponentName receiver = new ComponentName(this, SimStateChangedReceiver.class);
                PackageManager packageManager = getPackageManager();
                packageManager.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception ignored) {
            }

            if (packageReceiver == null) {
                packageReceiver = new PackageReceiver();
            }

            IntentFilter packageIntentFilter = new IntentFilter();
            packageIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // The package data scheme is needed for PACKAGE_ADDED and PACKAGE_REMOVED to match,
            // because those broadcasts carry a package URI.
            packageIntentFilter.addDataScheme("package");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(packageReceiver , packageIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(packageReceiver , packageIntentFilter);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the application context and starts nothing below setup level 2. Any failure, such as a
     * platform refusal of a foreground start from the background, is swallowed.
     */
    public static void startMonitorService(Context context) {
        try {
            Context appCtx = context.getApplicationContext();
            int level = AppPrefs.getInstance(appCtx).getInitialSettingCompleteLevel();
            if (level >= 2) {
                Intent intent = new Intent(appCtx, MonitorService.class);
                appCtx.startForegroundService(intent);
                CaptureService.scheduleIgnoreReset();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Same level gate as startMonitorService, but uses the given context directly. It adds the
     * extra that makes onStartCommand call initUsageMonitorUsingTimeWithoutDefaultApp on the
     * monitor thread.
     */
    public static void startMonitorServiceWithUsageInit(Context context) {
        try {
            // 무조건 실행하는것이 아닌 설정 완료 값이 있을때만 시작 가능
            int level = AppPrefs.getInstance(context).getInitialSettingCompleteLevel();
            if (level >= 2) {
                Intent intent = new Intent(context, MonitorService.class);
                intent.putExtra("initUsageMonitorUsingTimeWithoutDefaultApp", true);
                context.startForegroundService(intent);
                CaptureService.scheduleIgnoreReset();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Fields are nulled after unregistering so registerSystemReceivers can create fresh receivers.
     * An exception on the first unregister skips the second.
     */
    private void unregisterSystemReceivers(){
        try {
            if (systemEventReceiver != null) {
                unregisterReceiver(systemEventReceiver);
                systemEventReceiver = null;
            }
            if (userPresentReceiver != null) {
                unregisterReceiver(userPresentReceiver);
                userPresentReceiver = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * networkCallback is not cleared here, so a later registerNetworkMonitoring reuses the same
     * callback object.
     */
    private void unregisterNetworkMonitoring() {
        try {
            if (networkCallback != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * An exception from unregistering the SIM receiver leaves packageReceiver registered and
     * non-null.
     */
    private void unregisterSimAndPackageReceivers() {
        try {
            if (simStateReceiver != null) {
                unregisterReceiver(simStateReceiver);
                simStateReceiver = null;
            }
            if (packageReceiver != null) {
                unregisterReceiver(packageReceiver);
                packageReceiver = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Registered only while the screen is on behind a locked keyguard. On unlock it marks the
     * screen on, unregisters itself and clears the outer field so screenReceiver can register it
     * again later.
     */
    private class KeyguardUnlockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    MonitorContext.isScreenOn.set(true);
                    if (keyguardUnlockReceiver != null) {
                        unregisterReceiver(keyguardUnlockReceiver);
                        keyguardUnlockReceiver = null;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Inner, not static, because it uses MonitorService.this to build the CaptureService intent
     * and calls the service's startActivity.
     */
    class SystemEventReceiver extends BroadcastReceiver {

        /**
         * Main-looper handler whose message callback does nothing; it only runs the delayed
         * lock-state refreshes posted below.
         */
        private final Handler handler = new Handler(Looper.getMainLooper(), SystemEventReceiver::handleMessage);

        private SystemEventReceiver() {
        }

        public static void refreshLockState(Context context) {
            LockStateHelper.INSTANCE.refresh(context);
        }

        /**
         * Returning false lets Handler fall through to its own handleMessage, which does nothing
         * for plain messages.
         */
        public static boolean handleMessage(Message msg) {
            return false;
        }

        /**
         * Performs the same refresh as refreshLockState; handleRecentAppsDismissed calls it right
         * before scheduling the delayed refreshes.
         */
        public static void resetLockState(Context context) {
            LockStateHelper.INSTANCE.refresh(context);
        }

        /**
         * Refreshes the lock state three times: at once, then after 100 ms and 200 ms on the main
         * thread. Any change within that window is therefore read again.
         */
        private void handleRecentAppsDismissed(Context context) {
            try {
                resetLockState(context);
                handler.postDelayed(() -> refreshLockState(context), 100L);
                handler.postDelayed(() -> refreshLockState(context), 200L);
                // The manufacturer check is an exact, case-sensitive comparison, so only the value
                // "samsung" matches.
                if (Build.MANUFACTURER.equals("samsung") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent captureIntent = new Intent(MonitorService.this, CaptureService.class);
                    captureIntent.setAction(CaptureService.HOME_ACTION);
                    context.getApplicationContext().startService(captureIntent);
                }

            } catch (Exception ignored) {
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();

            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                SyncCheckWorker.Companion.enqueue(context, true);

            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                try {
                    // Only the "recentapps" reason counts; every other reason for closing system
                    // dialogs is ignored.
                    String reason = intent.getStringExtra("reason");
                    if ("recentapps".equals(reason)) {
                        // Recent-apps blocking takes precedence. When it is on, the multitasking
                        // setting is not read, and multitasking blocking also needs its blocker to
                        // report enabled.
                        if (AppPrefs.getInstance(context).getInitialSettingCompleteLevel() >= 2) {
                            if (AppPrefs.getInstance(context).getBlockRecentAppsEnabled() == 1) {
                                RecentAppsBlocker.Companion.getInstance().onRecentApps(context);
                                handleRecentAppsDismissed(context);
                            } else if (CommonDataPreference.getBlockMultitasking(context) == 1) {
                                if (MultitaskingBlocker.Companion.getInstance().isEnabled()) {
                                    handleRecentAppsDismissed(context);
                                }
                            }
                        }

                    }
                } catch (Exception ignored) {
                }

            } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                try {
                    // Sets the same flag pair as DateTimeChangedReceiver, so a date rollover
                    // triggers the same managed-app and schedule reload.
                    MonitorContext.isManagedAppChanged.set(true);
                    MonitorContext.isScheduleChanged.set(true);
                } catch (Exception ignored) {
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // Exactly level 2 is required here, whereas starting the service accepts 2 or
                // higher.
                if (AppPrefs.getInstance(context).getInitialSettingCompleteLevel() == 2
                        && CommonDataPreference.getLockScreenEnabled(context) == 1) {
                    try {
                        Intent lockIntent = new Intent(context, LockScreenActivity.class);
                        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Starts from the service context, which has no task of its own, so
                        // FLAG_ACTIVITY_NEW_TASK is needed.
                        startActivity(lockIntent);
                    } catch (Exception ignored) {
                    }
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Only screen-off writes screenState in this receiver; the value 1 is set by
                // UserPresentReceiver.
                screenState = 0;
            }
        }
    }


    /**
     * 사용자가 잠금을 해제하면 발생한다.
     */
    private static class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each unlock sets screenState to 1 and enqueues a sync check with the flag true.
            if (intent != null && Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                screenState = 1;
                SyncCheckWorker.Companion.enqueue(context, true);
            }
        }
    }

    /**
     * Binding is not supported; the service runs only through start requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        registerSimAndPackageReceivers();
        registerSystemReceivers();
        registerNetworkMonitoring();

        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

            if (pm != null) {
              // Seeds isScreenOn from the current interactive state, since screenReceiver only
              // reports later transitions.
              MonitorContext.isScreenOn.set(pm.isInteractive());
            }
        } catch (Exception ignored) {
        }

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Only broadcasts from senders holding the named permission are delivered to
                // screenReceiver.
                registerReceiver(screenReceiver, intentFilter, "kr.co.calroza.sk.permission.THUG_BROADCAST", null, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(screenReceiver, intentFilter, "kr.co.calroza.sk.permission.THUG_BROADCAST", null);
            }
        } catch (Exception ignored) {
        }

        registerPhoneStateListener();
    }

    /**
     * 전화 리스너 등록
     */
    protected void registerPhoneStateListener() {
        // Android 12 and later get a TelephonyCallback on the main executor; older releases get a
        // PhoneStateListener. Either way only the call state is stored.
        try{
            TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            if(telephonyManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (callStateCallback == null) callStateCallback = new CallStateCallback();
                    telephonyManager.registerTelephonyCallback(getMainExecutor(), callStateCallback);
                } else {
                    if (legacyCallStateListener == null) legacyCallStateListener = new LegacyCallStateListener();
                    telephonyManager.listen(legacyCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        } catch (Exception ignore) { } // 무시
    }

    /**
     * Runs on the main executor given at registration and stores each reported state in the static
     * callState.
     */
    private class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {
            setCallState(state);
        }
    }

    private class LegacyCallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // The incoming number is not used; only the state is stored.
            setCallState(state);
        }
    }

    /**
     * 전화 리스너 제거
     */
    protected void unregisterPhoneStateListener() {
        try{
            TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            if(telephonyManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (callStateCallback != null) {
                        telephonyManager.unregisterTelephonyCallback(callStateCallback);
                        callStateCallback = null;
                    }
                } else {
                    telephonyManager.listen(legacyCallStateListener, PhoneStateListener.LISTEN_NONE);
                    legacyCallStateListener = null;
                }
            }
        } catch (Exception ignore) { } // 무시
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(screenReceiver);
        } catch (Exception ignored) {
        }

        // Requests a new start of this service through the same level gate before cleanup runs.
        // Any failure there is swallowed inside startMonitorService.
        startMonitorService(getApplicationContext());
        unregisterSimAndPackageReceivers();
        unregisterSystemReceivers();
        unregisterNetworkMonitoring();
        unregisterPhoneStateListener();

        try {
            if (monitorThread != null) {
                // interrupt only signals the threads. The fields are cleared so a later
                // onStartCommand builds new threads rather than reusing these.
                monitorThread.interrupt();
                monitorThread = null;
            }
            if (permissionThread != null) {
                permissionThread.interrupt();
                permissionThread = null;
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            int foregroundType = 0;
            // Android 14 and later need a foreground service type, so special use is declared
            // there; earlier releases pass 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                foregroundType = ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE;
            }
            // Integer.MAX_VALUE is a fixed notification id, so repeated start commands update one
            // notification instead of adding new ones.
            ServiceCompat.startForeground(this, Integer.MAX_VALUE, NotificationHelper.buildForegroundServiceNotification(this), foregroundType);
        } catch (Exception ignore) {
            // If foreground promotion fails, the service stops, asks not to be restarted, and
            // starts no threads.
            stopSelf();
            return START_NOT_STICKY;
        }

        // 화면 감시 쓰레드(MonitorThread) 관리
        try {
            // A Thread can be started only once, so a TERMINATED thread is replaced by a new
            // instance. A running thread is left alone, so repeated start commands never start a
            // second one.
            if (monitorThread == null) {
                monitorThread = new MonitorThread(this);
                monitorThread.start();
            } else if (monitorThread.getState() == Thread.State.NEW) {
                monitorThread.start();
            } else if (monitorThread.getState() == Thread.State.TERMINATED) {
                monitorThread = new MonitorThread(this);
                monitorThread.start();
            }
        } catch (Exception ignore) {
        }

        // Nothing here stops the permission thread if the condition later turns false; only
        // onDestroy interrupts it.
        if(AppPrefs.getInstance(this).getInitialSettingCompleteLevel() == 2
            && AppPrefs.getInstance(this).getBlockDeleteEnabled() == 1 ) {
            // 앱 삭제 설정이 되어있을때 쓰레드 시작
            try {
                if (permissionThread == null) {
                    permissionThread = new PermissionThread(this);
                    permissionThread.start();
                } else if (permissionThread.getState() == Thread.State.NEW) {
                    permissionThread.start();
                } else if (permissionThread.getState() == Thread.State.TERMINATED) {
                    permissionThread = new PermissionThread(this);
                    permissionThread.start();
                }
            } catch (Exception ignore) {
            }
        }
        
        try {
            // Runs after the monitor thread has been started or replaced above, and only when that
            // thread exists.
            if (intent != null && intent.getBooleanExtra("initUsageMonitorUsingTimeWithoutDefaultApp", false)) {
                if (monitorThread != null) {
                    monitorThread.initUsageMonitorUsingTimeWithoutDefaultApp();
                }
            }
        } catch (Exception ignored) {
        }

        // START_STICKY asks the system to recreate the service after it is killed, and the intent
        // may then be null. The null check above handles that case.
        return START_STICKY;
    }

    /**
     * Tracks screen state in MonitorContext.isScreenOn. Screen-on sets it true and, while the
     * keyguard is locked, registers KeyguardUnlockReceiver to wait for the unlock. Screen-off sets
     * it false and drops any pending unlock receiver.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
                if (Intent.ACTION_SCREEN_ON.equals(action)) {

                    // Without a KeyguardManager, a screen-on event leaves isScreenOn unchanged.
                    if (keyguardManager != null) {
                        if (keyguardManager.isKeyguardLocked()) {
                            MonitorContext.isScreenOn.set(true);
                            IntentFilter filter = new IntentFilter();
                            filter.addAction(Intent.ACTION_USER_PRESENT);

                            // A pending receiver from an earlier screen-on is reused rather than
                            // replaced.
                            if (keyguardUnlockReceiver == null)
                                keyguardUnlockReceiver = new KeyguardUnlockReceiver();

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                registerReceiver(keyguardUnlockReceiver, filter, Context.RECEIVER_EXPORTED);
                            } else {
                                registerReceiver(keyguardUnlockReceiver, filter);
                            }
                        } else {
                            MonitorContext.isScreenOn.set(true);
                            if (keyguardUnlockReceiver != null) {
                                // An unlocked screen-on needs no unlock wait, so any leftover
                                // receiver is removed.
                                unregisterReceiver(keyguardUnlockReceiver);
                                keyguardUnlockReceiver = null;
                            }
                        }
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    MonitorContext.isScreenOn.set(false);
                    if (keyguardUnlockReceiver != null) {
                        unregisterReceiver(keyguardUnlockReceiver);
                        keyguardUnlockReceiver = null;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    };
}
