/*
 * Runs a foreground service that requests Google Play services activity-recognition updates only
 * while the screen is on and unlocked and the stored preferences show a Child user with the
 * safe-walk module enabled. Screen broadcasts decide what happens next. A locked screen-on waits
 * for unlock through a one-time user-present receiver. An unlocked screen-on or an unlock calls
 * startRecognition, and screen-off calls stopRecognition. Two flags in the companion, active and
 * screenOn, are shared by every instance and exposed through getters. onStartCommand runs the same
 * decision once each time the service is started.
 */
package kr.co.calroza.sk.walk

import android.Manifest
import android.app.KeyguardManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.ServiceCompat
import com.google.android.gms.location.ActivityRecognition
import com.skt.thug.app.preference.AppPrefs
import com.skt.thug.app.preference.CommonDataPreference
import com.skt.thug.app.safewalk.ActivityRecognitionReceiver
import com.skt.thug.app.service.os.ActivityRecognitionIntentService
import com.skt.thug.model.UserType
import safewalk.BlockWalkManager
import safewalk.BlockWalkMonitor
import app.util.NotificationHelper
import app.util.PermissionHelper
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

class SafeWalkActivityService : Service() {

    companion object {
        /**
         * Set true once startRecognition passes its hour and screen checks, and set false at the
         * start of stopRecognition.
         */
        private val active = AtomicBoolean(false)
        /**
         * Tracks whether the screen is interactive; startRecognition does nothing but stop unless
         * this is true, so each path that calls it sets this flag first.
         */
        private val screenOn = AtomicBoolean(false)

        /**
         * Returns the shared instance itself, so callers can both read and change the flag.
         */
        fun getActiveFlag(): AtomicBoolean = active
        fun getScreenOnFlag(): AtomicBoolean = screenOn

        /**
         * Starts the service only when the activity-recognition permission is held; any exception
         * from startForegroundService is swallowed, so the caller is never told.
         */
        fun startWalkService(context: Context) {
            if (PermissionHelper.hasActivityRecognitionPermission(context)) {
                try {
                    val startIntent =
                        Intent(context.applicationContext, SafeWalkActivityService::class.java)
                    context.startForegroundService(startIntent)
                } catch (_: Exception) {}
            }
        }

        /**
         * Stopping leads to onDestroy, which removes the updates and the screen receiver;
         * exceptions are dropped.
         */
        fun stopWalkService(context: Context) {
            try {
                val stopIntent =
                    Intent(context.applicationContext, SafeWalkActivityService::class.java)
                context.stopService(stopIntent)
            } catch (_: Exception) {}
        }
    }

    /**
     * Created on the first successful update request and cleared by stopRecognition; the null
     * check keeps a second success from creating another monitor.
     */
    private var worker: BlockWalkMonitor? = null

    /**
     * Holds the last PendingIntent built by createPendingIntent; stopRecognition cancels it once
     * removal succeeds.
     */
    private var pendingIntent: PendingIntent? = null

    private var recognitionReceiver: ActivityRecognitionReceiver? = null

    /**
     * Registered only while the screen is on but locked, and removed on unlock, on an unlocked
     * screen-on or on screen-off.
     */
    private var userPresentReceiver: UserPresentReceiver? = null

    private val screenReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                try {
                    val action = intent.action
                    if (Intent.ACTION_SCREEN_ON == action) {
                        // A locked screen-on does not start recognition yet; it registers a
                        // listener for ACTION_USER_PRESENT so that recognition starts on unlock.
                        val kguard: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        if (kguard.isKeyguardLocked) {
                            screenOn.set(true)
                            val filter = IntentFilter()
                            filter.addAction(Intent.ACTION_USER_PRESENT)
                            if (userPresentReceiver == null) userPresentReceiver = UserPresentReceiver()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                registerReceiver(userPresentReceiver, filter, Context.RECEIVER_EXPORTED)
                            } else {
                                @Suppress("DEPRECATION")
                                registerReceiver(userPresentReceiver, filter)
                            }
                        } else {
                            // Unlocked screen-on: any waiting user-present receiver is no longer
                            // needed, so it is removed before the preferences decide whether to
                            // start.
                            screenOn.set(true)
                            if (userPresentReceiver != null) {
                                unregisterReceiver(userPresentReceiver)
                                userPresentReceiver = null
                            }
                            if (AppPrefs.getInstance(context).userType == UserType.Child) {
                                if (AppPrefs.getInstance(context).isSafeWalkModuleEnabled) startRecognition()
                            }
                        }
                    } else if (Intent.ACTION_SCREEN_OFF == action) {
                        screenOn.set(false)
                        if (userPresentReceiver != null) {
                            unregisterReceiver(userPresentReceiver)
                            userPresentReceiver = null
                        }
                        // Screen-off clears the manager's counters and stops updates, so they run
                        // only while the screen is on.
                        BlockWalkManager.resetCounters()
                        stopRecognition()
                    }
                } catch (_: Exception) {}
            }
        }

    // ----------------------------
    // Helpers (Activity/Pending)
    // ----------------------------

    private fun createPendingIntent(): PendingIntent {
        // From Android 11 (R) results go to a broadcast receiver, and on older versions to a
        // service. Each call uses the same target, action and request code, so FLAG_UPDATE_CURRENT
        // yields a matching PendingIntent every time. That match is what lets stopRecognition
        // remove the updates it requested.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(this, ActivityRecognitionReceiver::class.java)
            intent.action = "kr.co.calroza.sk.action.ACTIVITY_RECOGNITION"
            var flags = PendingIntent.FLAG_UPDATE_CURRENT
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 (S) and later require an explicit mutability flag; it must be mutable
                // so the recognition result can be filled into the intent.
                flags = PendingIntent.FLAG_MUTABLE or flags
                PendingIntent.getBroadcast(this, 2147483643, intent, flags)
            } else {
                PendingIntent.getBroadcast(this, 2147483643, intent, flags)
            }).also {
                pendingIntent = it
            }
        } else {
            val intent = Intent(this, ActivityRecognitionIntentService::class.java)
            intent.action = "kr.co.calroza.sk.action.ACTIVITY_RECOGNITION"
            PendingIntent.getService(this, 2147483643, intent, PendingIntent.FLAG_UPDATE_CURRENT).also {
                pendingIntent = it
            }
        }
    }

    private fun startRecognition() {
        try {
            // HOUR_OF_DAY runs 0 to 23. At 06:59 it is 6, so hour > 6 fails and recognition is
            // stopped instead. Updates can start from 07:00, and only while screenOn is true.
            val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            if (hour > 6 && screenOn.get()) {
                active.set(true)
                try {
                    val param: String = CommonDataPreference.getSafeWalkParameter(this)
                    // Splits on the literal "||" and drops trailing empty pieces. For example
                    // "x||5||30" sets maxCount to 5 and timeoutSeconds to 30, and index 0 is never
                    // read. A bad maxCount is skipped on its own, but a bad timeout ends parsing,
                    // and the request still goes ahead.
                    val list: Array<String> = param.split("\\|\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (list.size >= 3) {
                        try {
                            list[1].toInt().let { BlockWalkManager.maxCount = it }
                        } catch (_: Exception) {}

                        list[2].toInt().let { BlockWalkManager.timeoutSeconds = it }
                    }
                } catch (e: Exception) {}

                // 안전장치
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED
                ) {
                    // On Android 10 (Q) the runtime permission is checked again, and without it
                    // the method returns before contacting Play services.
                    return
                }
                // Requests updates at a 1000 ms interval. The task finishes asynchronously, so the
                // monitor and the runtime receiver are set up only in the success listener.
                val gmsTask = ActivityRecognition.getClient(this).requestActivityUpdates(
                    1000,
                    createPendingIntent()
                )
                // Once updates are requested, start the monitor and the in-process receiver
                gmsTask.addOnSuccessListener { _ ->
                    try {
                        if (worker == null) {
                            worker = BlockWalkMonitor(this).also { it.start() }
                        }
                        // From Android 11 an ActivityRecognitionReceiver is also registered at
                        // runtime for the same action. It is not exported and requires the app's
                        // broadcast permission, and the null check keeps it to a single
                        // registration.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && recognitionReceiver == null) {
                            val r = ActivityRecognitionReceiver()
                            recognitionReceiver = r
                            val filter = IntentFilter("kr.co.calroza.sk.action.ACTIVITY_RECOGNITION")
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                registerReceiver(r, filter,
                                    "kr.co.calroza.sk.permission.THUG_BROADCAST",
                                    null,
                                    Context.RECEIVER_NOT_EXPORTED
                                )
                            } else {
                                registerReceiver(r, filter, "kr.co.calroza.sk.permission.THUG_BROADCAST", null)
                            }
                        }
                    } catch (_: Exception) {}
                }
                // A failed request sets up no monitor or receiver; the next unlocked screen-on,
                // unlock or start command tries again.
                gmsTask.addOnFailureListener { e: Exception -> }
            } else {
                stopRecognition()
            }
        } catch (e: Exception) {}
    }

    /**
     * Undoes startRecognition and also runs when nothing was started. It clears the flag and
     * counters, removes updates with a matching PendingIntent, pauses and drops the monitor, then
     * unregisters the runtime receiver.
     */
    private fun stopRecognition() {
        try {
            active.set(false)
            BlockWalkManager.resetCounters()
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED
            ) return

            val gmsTask = ActivityRecognition.getClient(this).removeActivityUpdates(
                createPendingIntent()
            )
            // The PendingIntent is cancelled only after Play services confirms the removal.
            gmsTask.addOnSuccessListener { _ -> pendingIntent?.cancel() }
            gmsTask.addOnFailureListener { }

            // Pausing before the reference is dropped means the next successful start creates a
            // new monitor.
            worker?.setPaused(true)
            worker = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                recognitionReceiver?.let {
                    unregisterReceiver(it)
                    recognitionReceiver = null
                }
            }
        } catch (e: Exception) {}
    }

    // ----------------------------
    // Service lifecycle
    // ----------------------------

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // 초기 화면 상태
        try {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            // Seeds screenOn from the current interactive state, because screen broadcasts report
            // only later changes.
            screenOn.set(pm.isInteractive)
        } catch (_: Exception) {}

        // 스크린 이벤트 등록
        try {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Registered once for the life of the service and unregistered in onDestroy; it is
                // not exported and requires the app's broadcast permission.
                registerReceiver(screenReceiver, filter, "kr.co.calroza.sk.permission.THUG_BROADCAST", null, Context.RECEIVER_NOT_EXPORTED)
            } else {
                @Suppress("DEPRECATION")
                registerReceiver(screenReceiver, filter, "kr.co.calroza.sk.permission.THUG_BROADCAST", null)
            }
        } catch (_: Exception) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each teardown step has its own try, so a failure in one still lets the other run.
        try { stopRecognition() } catch (_: Exception) {}
        try { unregisterReceiver(screenReceiver) } catch (_: Exception) {}
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 이 서비스는 “블록길(보행)” 기능 전용. 권한 없으면 즉시 종료.
        if (!PermissionHelper.hasActivityRecognitionPermission(this)) {
            stopSelf()
            return START_NOT_STICKY
        }

        try {
            // Moves the service to the foreground, which a start through startForegroundService
            // requires. On Android 14 (UPSIDE_DOWN_CAKE) and later the health type is passed, and
            // 0 on older versions.
            ServiceCompat.startForeground(
                this,
                Int.MAX_VALUE,
                NotificationHelper.buildForegroundServiceNotification(this),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH
                else
                    0
            )
        } catch (e: Exception) {
            // If the service cannot enter the foreground, it stops itself and asks not to be
            // restarted.
            stopSelf()
            return START_NOT_STICKY
        }

        // 서비스 시작 시 1회 상태 재계산
        try {
            // Runs the screen-independent part of the decision; startRecognition still checks the
            // hour and screenOn itself.
            if (AppPrefs.getInstance(this).userType == UserType.Child &&
                AppPrefs.getInstance(this).isSafeWalkModuleEnabled
            ) {
                startRecognition()
            } else {
                stopRecognition()
            }
        } catch (_: Exception) {}

        // START_STICKY asks the system to recreate the service if it is killed, and the restarted
        // call checks the permission and preferences again here.
        return START_STICKY
    }

    // ----------------------------
    // User present receiver (keyguard)
    // ----------------------------

    inner class UserPresentReceiver : BroadcastReceiver() {
        /**
         * Fires on unlock after a locked screen-on and unregisters itself, so it acts only once.
         * It then starts recognition for a Child user with the module enabled.
         */
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val action = intent.action
                if (Intent.ACTION_USER_PRESENT == action) {
                    screenOn.set(true)
                    if (userPresentReceiver != null) {
                        unregisterReceiver(userPresentReceiver)
                        userPresentReceiver = null
                    }
                    if (AppPrefs.getInstance(context).userType == UserType.Child) {
                        if (AppPrefs.getInstance(context).isSafeWalkModuleEnabled) startRecognition()
                    }
                }
            } catch (_: Exception) {}
        }
    }
}
