/*
 * Drives a settings screen with four features: a timed self lock, a periodic break time, a lock
 * screen switch and a school meal display, plus rows that post a location request, open location
 * history and open system location settings. onCreateView binds the views and routes every click
 * through onClick, and each feature's update…Ui method redraws it from stored preferences. Break
 * time changes are stored locally at once. Lock screen and meal changes are posted to the server
 * behind a progress dialog and written to preferences only after a successful response. Self lock
 * writes its times locally first and then posts start or stop; if the server asks for
 * reauthentication, the request is resent once through a main-thread Handler. Network and dialog
 * callbacks arrive through listener objects that call the companion entry points, which forward to
 * the private handlers.
 */
package kr.co.calroza.sk.main.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import app.api.ApiResponseHelper
import app.api.AppSettings
import app.api.JsonHeadersRequest
import app.api.RequestQueueHolder
import app.breaktime.ui.BreakTimeDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skt.thug.app.activity.LocationHistoryActivity
import com.skt.thug.app.activity.LockScreenActivity
import com.skt.thug.app.activity.TodayMealRegisterActivity
import com.skt.thug.app.fragment.BaseFragment
import com.skt.thug.app.monitor.MonitorContext
import com.skt.thug.app.monitor.MonitorThread
import com.skt.thug.app.monitor.ServerClock
import com.skt.thug.app.preference.AppPrefs
import com.skt.thug.app.preference.CommonDataPreference
import com.skt.thug.app.volley.parameter.NeisMealServiceDietInfoResponse
import com.skt.thug.app.volley.parameter.NeisParam
import com.skt.thug.app.volley.parameter.ReqChildLocationRequest
import com.skt.thug.app.volley.parameter.SetLockScreenEnabledRequest
import com.skt.thug.app.volley.parameter.SetLockScreenEnabledResponse
import com.skt.thug.app.volley.parameter.SetSchoolMealInfoRequest
import com.skt.thug.app.volley.parameter.SetSchoolMealInfoResponse
import com.skt.thug.app.volley.parameter.SetSelfLockRequest
import com.skt.thug.app.volley.parameter.StopSelfLockRequest
import com.skt.thug.app.volley.parameter.model.NeisMeal
import app.dialog.MealDialog
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kr.co.calroza.sk.R
import org.json.JSONObject
import app.prefs.BreakTimePrefs
import selflock.SelfLockTimeDialog
import app.util.PermissionHelper

/**
 * The host activity must implement BlockInterface, which onAttach checks. The fragment itself is
 * the click listener for every button it binds.
 */
class MainSelfFragment : BaseFragment(), View.OnClickListener {
    /**
     * Entry points of the listener classes in this package, which hold this fragment and forward
     * their callbacks here.
     */
    companion object {
        @JvmStatic
        fun onTodayMealRegisterResult(fragment: MainSelfFragment, result: ActivityResult) =
            fragment.handleTodayMealRegisterResult(result)

        /** Returning from location settings changes nothing here. */
        @JvmStatic
        fun ignoreActivityResult(result: ActivityResult) {
        }

        /**
         * date is the day string fetchMealInfo put in the query; the handler reuses it for the
         * placeholder row when no meals come back.
         */
        @JvmStatic
        fun onMealResponse(requestUrl: String, fragment: MainSelfFragment, date: String, response: String?) =
            fragment.handleMealResponse(requestUrl, date, response)

        @JvmStatic
        fun onMealError(fragment: MainSelfFragment, error: VolleyError?) = fragment.handleMealError(error)

        @JvmStatic
        fun onLocationResponse(fragment: MainSelfFragment, response: JSONObject?) =
            fragment.handleLocationResponse(response)

        @JvmStatic
        fun onLocationError(fragment: MainSelfFragment, error: VolleyError?) = fragment.handleLocationError(error)

        @JvmStatic
        fun onLocationSettingsClick(fragment: MainSelfFragment, v: View?) = fragment.openLocationSettings(v)

        @JvmStatic
        fun onSelfLockCancel(fragment: MainSelfFragment, v: View?) = fragment.onSelfLockCancelClick(v)

        @JvmStatic
        fun onSelfLockStart(fragment: MainSelfFragment, minutes: Int): Unit = fragment.startSelfLockMinutes(minutes)

        @JvmStatic
        fun onBreakTimeSet(fragment: MainSelfFragment, interval: Int): Unit = fragment.setBreakTime(interval)

        @JvmStatic
        fun onScrollPositionChanged(fragment: MainSelfFragment, v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) =
            fragment.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)

        @JvmStatic
        fun onSchoolMealResponse(fragment: MainSelfFragment, response: JSONObject?) =
            fragment.handleSchoolMealResponse(response)

        @JvmStatic
        fun onSchoolMealError(fragment: MainSelfFragment, error: VolleyError?) = fragment.handleSchoolMealError(error)

        /**
         * enabled is the value that was sent, carried by the listener so the handler can store it
         * once the server accepts it.
         */
        @JvmStatic
        fun onLockScreenResponse(fragment: MainSelfFragment, enabled: Int, response: JSONObject?) =
            fragment.handleLockScreenResponse(enabled, response)

        @JvmStatic
        fun onLockScreenError(fragment: MainSelfFragment, error: VolleyError?) = fragment.handleLockScreenError(error)

        /**
         * startTime and endTime travel with the response so that a retry can resend exactly the
         * same window.
         */
        @JvmStatic
        fun onStartSelfLockResponse(isSelf: Boolean, fragment: MainSelfFragment, startTime: Long, endTime: Long, response: JSONObject?) =
            fragment.handleStartSelfLockResponse(isSelf, startTime, endTime, response)

        /** A failed start request has no visible effect. */
        @JvmStatic
        fun ignoreStartSelfLockError(error: VolleyError?) {
        }

        @JvmStatic
        fun onStopSelfLockResponse(isSelf: Boolean, fragment: MainSelfFragment, response: JSONObject?) =
            fragment.handleStopSelfLockResponse(isSelf, response)

        /** A failed stop request has no visible effect; the local stop stands. */
        @JvmStatic
        fun onStopSelfLockError(error: VolleyError?) {
        }

        /**
         * Returns the result of processSelfLockMessage, which is false for every message.
         */
        @JvmStatic
        fun handleSelfLockMessage(fragment: MainSelfFragment, message: Message): Boolean =
            fragment.processSelfLockMessage(message)
    }
    /**
     * Set in onAttach from the host context. onCreateView and onScrollChanged call it through ?.,
     * so a null value just skips the notification.
     */
    private var blockListener: BlockInterface? = null
    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires. Its callback object
     * holds this fragment.
     */
    private val todayMealRegisterLauncher: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainSelfMealRegisterResultCallback(this))
    /**
     * Rows shown by the meal dialog. Replaced wholesale on every meal response and never left
     * empty when the dialog opens.
     */
    private var meals = ArrayList<NeisMeal>()
    /**
     * Registered under the same timing rule as todayMealRegisterLauncher. Its callback takes no
     * fragment, so returning from settings touches no state here.
     */
    private val locationSettingsLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainSelfLocationSettingsResultCallback())
    /**
     * Message codes for handler: selfLockStartWhat carries a Bundle with start and end times, and
     * selfLockStopWhat carries nothing. The two values must stay distinct, since
     * processSelfLockMessage dispatches on them.
     */
    private var selfLockStartWhat: Int = 0
    private val selfLockStopWhat: Int = 1

    // Resends the self lock start/stop requests posted after a successful retry callback
    private val handler = Handler(Looper.getMainLooper(), MainSelfLockMessageCallback(this))
    /**
     * Puts the AM/PM marker before a 12-hour clock; for example, 14:05 formats as PM 02:05 in an
     * English locale. Used only for the self lock end time.
     */
    private val timeFormat = SimpleDateFormat("a hh:mm", Locale.getDefault())

    /**
     * Contract for the host activity. onViewReady2 fires once the views are bound and drawn from
     * preferences, and scroll updates come with both the viewport and content heights.
     */
    interface BlockInterface {
        fun onViewReady2()
        // scrollHeight is the ScrollView's height and contentHeight the inner layout's height, as
        // passed by onScrollChanged.
        fun onScrollPositionChanged(view: View, l: Int, t: Int, oldl: Int, oldt: Int, scrollHeight: Int, contentHeight: Int)
    }

    /**
     * All views below are bound in onCreateView, and reading one before that throws. The update
     * methods wrap their work in try, so such a read is swallowed there.
     */
    private lateinit var scrollContent: ScrollView
    private lateinit var contentLayout: LinearLayout
    private lateinit var selfLockTimeText: TextView
    private lateinit var selfLockDescText: TextView
    private lateinit var selfLockStartText: TextView
    private lateinit var breakTimeIcon: View
    private lateinit var breakTimeTitle: TextView
    private lateinit var breakTimeDesc: TextView
    private lateinit var breakTimeSwitch: View
    private lateinit var breakTimeSetLayout: LinearLayout
    private lateinit var breakTimeSetText: TextView
    private lateinit var breakTimeSetView: View
    private lateinit var lockScreenIcon: View
    private lateinit var lockScreenTitle: TextView
    private lateinit var lockScreenDesc: TextView
    private lateinit var lockScreenSwitch: View
    private lateinit var lockScreenPreviewLayout: LinearLayout
    private lateinit var lockScreenPreviewText: TextView
    private lateinit var lockScreenPreviewView: View
    private lateinit var todayMealIcon: View
    private lateinit var todayMealTitle: TextView
    private lateinit var todayMealSwitch: View
    private lateinit var todayMealDesc: TextView
    private lateinit var todayMealDetailLayout: LinearLayout
    private lateinit var todayMealDetailText: TextView
    private lateinit var todayMealDetailView: View

    /**
     * Dispatches by view id. A null view, or an id with no branch, does nothing. The switches
     * toggle a feature, and the ll_ rows open its detail, dialog or screen.
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        if (id == R.id.tv_self_lock_start) {
            this.onSelfLockClick()
        } else if (id == R.id.v_break_time_switch) {
            this.toggleBreakTime()
        } else if (id == R.id.ll_break_time_set) {
            this.showBreakTimeDialog()
        } else if (id == R.id.v_lock_screen_switch) {
            this.toggleLockScreen()
        } else if (id == R.id.ll_lock_screen_preview) {
            this.openLockScreenPreview()
        } else if (id == R.id.v_today_meal_switch) {
            this.toggleTodayMeal()
        } else if (id == R.id.ll_today_meal_detail) {
            this.showTodayMealDetail()
        } else if (id == R.id.ll_location_pick_up) {
            this.pickUpLocation()
        } else if (id == R.id.ll_location_history) {
            this.openLocationHistory()
        } else if (id == R.id.ll_location_setting) {
            this.showLocationSetDialog()
        }
    }

    /**
     * Binds every view and attaches this fragment as click listener, plus a scroll listener. It
     * then draws all four features from preferences. The whole body sits in one try, so an
     * exception during binding skips the remaining steps, including refreshAllUi and onViewReady2,
     * yet the inflated view is still returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_main_self, container, false)
        try {
            this.scrollContent = view.findViewById<ScrollView>(R.id.sc_content)
            this.contentLayout = view.findViewById<LinearLayout>(R.id.ll_content)
            this.scrollContent.setOnScrollChangeListener(MainSelfScrollListener(this))
            this.selfLockTimeText = view.findViewById<TextView>(R.id.tv_self_lock_time)
            this.selfLockDescText = view.findViewById<TextView>(R.id.tv_self_lock_info)
            this.selfLockStartText = view.findViewById<TextView>(R.id.tv_self_lock_start)
            this.selfLockStartText.setOnClickListener(this)
            this.breakTimeIcon = view.findViewById<View>(R.id.v_break_time_icon)
            this.breakTimeTitle = view.findViewById<TextView>(R.id.tv_break_time_title)
            this.breakTimeDesc = view.findViewById<TextView>(R.id.tv_break_time_desc)
            this.breakTimeSwitch = view.findViewById<View>(R.id.v_break_time_switch)
            this.breakTimeSwitch.setOnClickListener(this)
            this.breakTimeSetLayout = view.findViewById<LinearLayout>(R.id.ll_break_time_set)
            this.breakTimeSetLayout.setOnClickListener(this)
            this.breakTimeSetText = view.findViewById<TextView>(R.id.tv_break_time_set)
            this.breakTimeSetView = view.findViewById<View>(R.id.v_break_time_set)
            this.lockScreenIcon = view.findViewById<View>(R.id.v_lock_screen_icon)
            this.lockScreenTitle = view.findViewById<TextView>(R.id.tv_lock_screen_title)
            this.lockScreenDesc = view.findViewById<TextView>(R.id.tv_lock_screen_desc)
            this.lockScreenSwitch = view.findViewById<View>(R.id.v_lock_screen_switch)
            this.lockScreenSwitch.setOnClickListener(this)
            this.lockScreenPreviewLayout = view.findViewById<LinearLayout>(R.id.ll_lock_screen_preview)
            this.lockScreenPreviewLayout.setOnClickListener(this)
            this.lockScreenPreviewText = view.findViewById<TextView>(R.id.tv_lock_screen_preview)
            this.lockScreenPreviewView = view.findViewById<View>(R.id.v_lock_screen_preview)
            this.todayMealIcon = view.findViewById<View>(R.id.v_today_meal_icon)
            this.todayMealTitle = view.findViewById<TextView>(R.id.tv_today_meal_title)
            this.todayMealSwitch = view.findViewById<View>(R.id.v_today_meal_switch)
            this.todayMealSwitch.setOnClickListener(this)
            this.todayMealDesc = view.findViewById<TextView>(R.id.tv_today_meal_desc)
            this.todayMealDetailLayout = view.findViewById<LinearLayout>(R.id.ll_today_meal_detail)
            this.todayMealDetailLayout.setOnClickListener(this)
            this.todayMealDetailText = view.findViewById<TextView>(R.id.tv_today_meal_detail)
            this.todayMealDetailView = view.findViewById<View>(R.id.v_today_meal_detail)
            view.findViewById<LinearLayout>(R.id.ll_location_pick_up).setOnClickListener(this)
            view.findViewById<LinearLayout>(R.id.ll_location_history).setOnClickListener(this)
            view.findViewById<LinearLayout>(R.id.ll_location_setting).setOnClickListener(this)
            // Runs only after every field is bound, since each update method reads those views.
            this.refreshAllUi()
            // Called after the first refresh, so the host is notified once the views already show
            // the stored state.
            this.blockListener?.onViewReady2()
        } catch (exception: Exception) {}
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is rethrown as a ClassCastException naming the context, so a host
            // without BlockInterface fails at attach time rather than on first use.
            this.blockListener = context as BlockInterface
        } catch (exception: Exception) {
            throw ClassCastException("$context must implement BlockInterface")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds the meal query for today's server date and queues a string request. The progress
     * dialog shown here is dismissed by handleMealResponse or handleMealError. Returns silently
     * when the fragment has no activity.
     */
    private fun fetchMealInfo() {
        try {
            val context: Context? = this.activity
            if (context == null) {
                return
            }
            this.showProgressDialog()
            // The date comes from ServerClock rather than the device clock, in eight-digit
            // year-month-day form.
            val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(
                Date(ServerClock.getInstance().timeInMillis)
            )
            val sb = StringBuilder()
            sb.append("https://open.neis.go.kr/hub/mealServiceDietInfo")
            sb.append("?")
            sb.append("KEY=%s")
            sb.append("&Type=%s")
            sb.append("&pIndex=%d")
            sb.append("&pSize=%d")
            sb.append("&ATPT_OFCDC_SC_CODE=%s")
            sb.append("&SD_SCHUL_CODE=%s")
            sb.append("&MLSV_YMD=%s")
            // pIndex and pSize fill %d slots, so they must be integer values; a mismatch throws
            // while formatting and ends in the catch below. The office and school codes are the
            // ones stored in CommonDataPreference.
            val url = String.format(
                Locale.getDefault(),
                sb.toString(),
                NeisParam.KEY,
                NeisParam.Type,
                NeisParam.pIndex,
                NeisParam.pSize,
                CommonDataPreference.getTodayMealEducationOfficeCode(context),
                CommonDataPreference.getTodayMealStandardSchoolCode(context),
                date
            )
            // Both response and error go through listener objects. MealResponseListener keeps url
            // and date for the handler.
            val request = StringRequest(
                0,
                url,
                MealResponseListener(url, this, date),
                BlockErrorListener(this)
            )
            // Control returns at once after queueing. The progress dialog stays up until one of
            // the listeners fires.
            RequestQueueHolder.getInstance(context).addToRequestQueue(request)
        } catch (exception: Exception) {
            this.dismissProgress()
            this.showUnknownError(false)
        }
    }

    /**
     * Dismisses the progress dialog first, so every exit path, a null body included, leaves no
     * spinner. The body is parsed into the meal response model and ends in a meal dialog, or in a
     * generic error if parsing or indexing throws.
     */
    private fun handleMealResponse(requestUrl: String, date: String, response: String?) {
        this.dismissProgress()
        if (response == null) {
            return
        }
        try {
            val type: Type = object : TypeToken<NeisMealServiceDietInfoResponse>() {}.type
            val mealServiceDietInfo: NeisMealServiceDietInfoResponse? = Gson().fromJson(response, type)
            if (mealServiceDietInfo == null) {
                this.showUnknownError(false)
                return
            }
            // Expected shape of the parsed body: element 0 holds the head, whose second entry
            // carries RESULT, and element 1 holds the rows. A missing or empty outer list means no
            // meals.
            if (mealServiceDietInfo.mealServiceDietInfo == null) {
                this.meals = ArrayList()
            } else if (mealServiceDietInfo.mealServiceDietInfo.isEmpty()) {
                this.meals = ArrayList()
            } else if ("INFO-000" == mealServiceDietInfo.mealServiceDietInfo.get(0).head.get(1).RESULT.CODE) {
                // A null row list is treated as no meals rather than as an error.
                this.meals = if (mealServiceDietInfo.mealServiceDietInfo.get(1).row == null) {
                    ArrayList()
                } else {
                    ArrayList(mealServiceDietInfo.mealServiceDietInfo.get(1).row)
                }
            } else {
                this.meals = ArrayList()
                // The meal list is already empty at this point, so after this message the meal
                // dialog still opens, with the placeholder row.
                this.showCommonDialog(
                    this.getString(R.string.information),
                    mealServiceDietInfo.mealServiceDietInfo.get(0).head.get(1).RESULT.MESSAGE,
                    null,
                    null,
                    null,
                    null
                )
            }
            // Guarantees the dialog has at least one row. For a day with no data it adds one entry
            // with the queried date, a blank meal type and the no-meal text.
            if (this.meals.isEmpty()) {
                val meal = NeisMeal()
                meal.MLSV_YMD = date
                meal.MMEAL_SC_NM = ""
                meal.DDISH_NM = this.getString(R.string.today_meal_no_meal)
                this.meals.add(meal)
            }
            this.dismissDialog()
            MealDialog(this.meals, null).show(this.parentFragmentManager, "LockScreenMealDialog")
        } catch (exception: Exception) {
            this.dismissProgress()
            this.showUnknownError(false)
        }
    }

    /**
     * Every transport failure gets the same generic message; the error detail is not inspected.
     */
    private fun handleMealError(error: VolleyError?) {
        this.dismissProgress()
        this.showUnknownError(false)
    }

    /**
     * Posts a location request for the guardian stored in AppPrefs, with both send flags set, type
     * Pickme and active 1. The request object is turned into JSON by the API Gson instance and
     * then into a JSONObject for the POST body. The progress dialog stays up until
     * handleLocationResponse or handleLocationError runs.
     */
    private fun requestChildLocation(context: Context) {
        try {
            this.showProgressDialog()
            val request = ReqChildLocationRequest()
            request.guardianSeq = AppPrefs.getInstance(context).guardianSeq
            request.isChildrenSend = true
            request.isGuardianSend = true
            request.requestType = "Pickme"
            request.active = 1
            val jSONObject = JSONObject(
                ApiResponseHelper.createGson().toJson(request)
            )
            val jsonHeadersRequest = JsonHeadersRequest(
                context,
                false,
                Request.Method.POST,
                "https://api.example/tsafeApi/v4/children/reqChildrenLocation",
                jSONObject,
                MainSelfChildLocationResponseListener(this),
                MainSelfChildLocationErrorListener(this)
            )
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonHeadersRequest)
        } catch (exception: Exception) {
            this.dismissProgress()
            this.showUnknownError(false)
        }
    }

    /**
     * Success is any non-null body that ApiResponseHelper does not flag as an error; no field of
     * the body is read. An exception while showing the dialog is swallowed.
     */
    private fun handleLocationResponse(response: JSONObject?) {
        this.dismissProgress()
        try {
            if (response == null) {
                this.showUnknownError(false)
                return
            }
            if (ApiResponseHelper.isErrorResponse(response)) {
                this.showUnknownError(false)
                return
            }
            this.showCommonDialog(
                this.getString(R.string.location_pick_up_success_title),
                this.getString(R.string.location_pick_up_success_message),
                null,
                null,
                this.getString(R.string.confirm),
                null
            )
        } catch (exception: Exception) {}
    }

    private fun handleLocationError(error: VolleyError?) {
        this.dismissProgress()
        this.showUnknownError(false)
    }

    /**
     * Asks for confirmation before leaving the app. The cancel button has no listener and only
     * closes the dialog; the OK listener holds this fragment and leads on to openLocationSettings.
     */
    private fun showLocationSetDialog() {
        try {
            this.showCommonDialog(
                this.getString(R.string.location_set_title),
                this.getString(R.string.location_set_content),
                this.getString(R.string.location_set_cancel),
                null,
                this.getString(R.string.location_set_ok),
                LocationSettingsClickListener(this)
            )
        } catch (exception: Exception) {
            this.dismissProgress()
        }
    }

    /**
     * Opens the system location source settings screen through locationSettingsLauncher instead of
     * startActivity, so the return comes back to that launcher's callback.
     */
    private fun openLocationSettings(v: View?) {
        val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
        intent.addFlags(0x00040000)
        this.locationSettingsLauncher.launch(intent)
    }

    /**
     * One button serves both directions. When MonitorContext reports a self lock in effect, it
     * asks whether to stop. Otherwise it opens the duration picker, with a start handler that
     * holds this fragment.
     */
    private fun onSelfLockClick() {
        try {
            if (MonitorContext.isSelfLockApplied(this.context)) {
                this.showCommonDialog(
                    this.getString(R.string.lock_fragment_self_stop_title),
                    this.getString(R.string.lock_fragment_self_stop_message),
                    this.getString(R.string.no),
                    null,
                    this.getString(R.string.yes),
                    MainSelfLockCancelClickListener(this)
                )
                return
            }
            this.dismissDialog()
            SelfLockTimeDialog(SelfLockStartHandler(this)).show(this.parentFragmentManager, "SelfLockTimeDialog")
        } catch (exception: Exception) {}
    }

    /**
     * Stops locally without waiting for the server. The monitor flag, the stop time and an end
     * time of Long.MIN_VALUE are written, so the stored state shows the lock as ended whatever the
     * stop request returns. Passing true marks this as the user's own request, which may be
     * retried once after reauthentication.
     */
    private fun onSelfLockCancelClick(v: View?) {
        try {
            MonitorThread.isSelfLockCanceled.set(true)
            this.requestStopSelfLock(true)
            AppPrefs.getInstance(this.context).setAppBlockStopTime(ServerClock.getInstance().timeInMillis)
            AppPrefs.getInstance(this.context).selfAppBlockEndTime = Long.MIN_VALUE
            this.updateSelfLockUi()
        } catch (exception: Exception) {}
    }

    /**
     * Turns a chosen duration into an absolute window on server time, stores it, tells the user,
     * posts it to the server and redraws. Zero or negative minutes only show a toast asking for a
     * time. For example, 90 minutes chosen at 10:00 server time gives an end of 11:30.
     */
    private fun startSelfLockMinutes(minutes: Int) {
        try {
            if (minutes > 0) {
                val startCalendar = Calendar.getInstance()
                startCalendar.timeInMillis = ServerClock.getInstance().timeInMillis

                val endCalendar = Calendar.getInstance()
                endCalendar.timeInMillis = startCalendar.timeInMillis
                endCalendar.add(Calendar.MINUTE, minutes)

                // Compared against a fresh clock reading taken after the end was computed. If the
                // end is earlier, a dialog explains and nothing is stored or sent.
                if (endCalendar.timeInMillis < ServerClock.getInstance().timeInMillis) {
                    this.showCommonDialog(
                        this.getString(R.string.main_self_lock_time_error_title),
                        this.getString(R.string.main_self_lock_time_error_content),
                        null,
                        null,
                        this.getString(R.string.confirm),
                        null
                    )
                    return
                }
                // Written before the request is sent, so updateSelfLockUi below already shows the
                // new lock without waiting for the server.
                AppPrefs.getInstance(this.context).selfAppBlockStartTime = startCalendar.timeInMillis
                AppPrefs.getInstance(this.context).selfAppBlockEndTime = endCalendar.timeInMillis

                Toast.makeText(
                    this.context,
                    this.getString(R.string.main_self_lock_completed),
                    Toast.LENGTH_SHORT
                ).show()

                // true marks this as the user's own request, the only kind
                // handleStartSelfLockResponse may retry.
                this.requestStartSelfLock(
                    startCalendar.timeInMillis,
                    endCalendar.timeInMillis,
                    true
                )
                this.updateSelfLockUi()
            } else {
                Toast.makeText(
                    this.context,
                    this.getString(R.string.self_lock_need_time),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (exception: Exception) {}
    }

    /**
     * Forwards ScrollView changes to the host together with the viewport height and the content
     * height. scrollView must not be null, because it is unwrapped with !!.
     */
    private fun onScrollChanged(
        scrollView: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        this.blockListener?.onScrollPositionChanged(
            scrollView!!,
            scrollX,
            scrollY,
            oldScrollX,
            oldScrollY,
            this.scrollContent.height,
            this.contentLayout.height
        )
    }

    /**
     * Called once from onCreateView; the feature handlers call only the single update they affect.
     */
    private fun refreshAllUi() {
        this.updateLockScreenUi()
        this.updateBreakTimeUi()
        this.updateTodayMealUi()
        this.updateSelfLockUi()
    }

    /**
     * Draws either the running state (total length, end time and time left) or the idle state.
     * Whether a lock is in effect is decided by MonitorContext, while the numbers come from the
     * stored start and end times.
     */
    private fun updateSelfLockUi() {
        try {
            if (MonitorContext.isSelfLockApplied(this.context)) {
                val startTime = AppPrefs.getInstance(this.context).selfAppBlockStartTime
                val endTime = AppPrefs.getInstance(this.context).selfAppBlockEndTime
                // Total length as hours:minutes. For example, a start of 10:00 and an end of 11:30
                // give 5400 s, which is 1 hour 30 minutes and shows as 01:30.
                val interval =
                    String.format(
                        Locale.getDefault(),
                        "%02d:%02d",
                        *arrayOf(
                            (endTime - startTime) / 1000L / 3600L,
                            (endTime - startTime) / 1000L % 3600L / 60L
                        )
                    )
                // Time left, truncated to whole minutes. For the same lock at 10:45 there are 2700
                // s left, which shows as 00:45.
                val leftSeconds = (endTime - ServerClock.getInstance().timeInMillis) / 1000L
                val leftDate = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    *arrayOf(
                        leftSeconds / 3600L,
                        leftSeconds % 3600L / 60L
                    )
                )
                // End time plus one minute, formatted with timeFormat. For example, an end of
                // 11:30 reads AM 11:31.
                val endCalendar = ServerClock.getInstance().calendar
                endCalendar.timeInMillis = endTime
                endCalendar.add(Calendar.MINUTE, 1)
                val endDate = this.timeFormat.format(Date(endCalendar.timeInMillis))
                this.selfLockTimeText.text = interval
                this.selfLockTimeText.visibility = View.VISIBLE
                this.selfLockDescText.text = this.getString(
                    R.string.main_v2_menu_today_self_desc,
                    endDate,
                    leftDate
                )
                this.selfLockDescText.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.self_lock_desc_on
                    )
                )
                this.selfLockStartText.text = this.getString(R.string.self_lock_end)
                val context = this.activity
                // The background changes only while an activity is attached; the text and colour
                // above change either way.
                if (context != null) {
                    this.selfLockStartText.background =
                        ContextCompat.getDrawable(context, R.drawable.self_lock_end_bg)
                }
                return
            } else {
                // The idle state hides the time label with INVISIBLE, so it keeps its space in the
                // layout.
                this.selfLockTimeText.text = ""
                this.selfLockTimeText.visibility = View.INVISIBLE
                this.selfLockDescText.text = this.getString(R.string.self_lock_info1)
                this.selfLockDescText.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.self_lock_desc_off
                    )
                )
                this.selfLockStartText.text = this.getString(R.string.self_lock_start)
                val context = this.activity
                if (context != null) {
                    this.selfLockStartText.background =
                        ContextCompat.getDrawable(context, R.drawable.self_lock_start_bg)
                    return
                }
            }
        } catch (exception: Exception) {}
    }

    /**
     * Loads meals only when a school name is stored; otherwise the click does nothing.
     */
    private fun showTodayMealDetail() {
        try {
            if (this.context == null) {
                return
            }
            val schoolName = CommonDataPreference.getTodayMealSchoolName(this.context)
            if (!TextUtils.isEmpty(schoolName)) {
                this.fetchMealInfo()
            }
        } catch (exception: Exception) {}
    }

    /**
     * With no school registered, the switch opens the registration screen. With a school
     * registered, it turns the feature off by clearing the school on the server.
     */
    private fun toggleTodayMeal() {
        try {
            if (this.context == null) {
                return
            }
            if (TextUtils.isEmpty(CommonDataPreference.getTodayMealSchoolName(this.context))) {
                val intent = Intent(this.context, TodayMealRegisterActivity::class.java)
                intent.addFlags(0x00010000)
                PermissionHelper.prepareInternalIntent(this.activity, intent)
                this.todayMealRegisterLauncher.launch(intent)
                return
            }
            this.resetSchoolMealInfo()
        } catch (exception: Exception) {}
    }

    /**
     * Posts an empty school name and empty codes. The local copy is cleared only when
     * handleSchoolMealResponse sees a successful result, so a failed call leaves the feature on.
     */
    private fun resetSchoolMealInfo() {
        try {
            this.showProgressDialog()
            val request = SetSchoolMealInfoRequest()
            request.schoolName = ""
            request.educationOfficeCode = ""
            request.standardSchoolCode = ""
            val json = JSONObject(
                ApiResponseHelper.createGson().toJson(request)
            )
            val jsonHeadersRequest = JsonHeadersRequest(
                this.requireContext(),
                false,
                Request.Method.POST,
                "https://api.example/tsafeApi/v4/children/setSchoolMealInfo",
                json,
                SchoolMealResponseListener(this),
                SchoolMealErrorListener(this)
            )
            RequestQueueHolder.getInstance(this.requireContext()).addToRequestQueue(jsonHeadersRequest)
        } catch (exception: Exception) {
            this.dismissProgress()
            this.showUnknownError(true)
        }
    }

    /**
     * Only a result code of -1 redraws; any other code leaves the meal row as it was.
     */
    private fun handleTodayMealRegisterResult(result: ActivityResult) {
        try {
            if (result.resultCode == -1) {
                this.updateTodayMealUi()
            }
        } catch (exception: Exception) {}
    }

    /**
     * Error bodies go to showErrorResult. A parsed result of true clears the three stored school
     * values and redraws. A false result shows the generic error, passing false rather than the
     * true used on the other failure paths.
     */
    private fun handleSchoolMealResponse(response: JSONObject?) {
        this.dismissProgress()
        try {
            if (response == null) {
                this.showUnknownError(true)
                return
            }
            if (ApiResponseHelper.isErrorResponse(response)) {
                this.showErrorResult(response, true)
                return
            }
            val type: Type = object : TypeToken<SetSchoolMealInfoResponse>() {}.type
            val schoolMealInfoResponse2: SetSchoolMealInfoResponse? =
                ApiResponseHelper.createGson().fromJson(response.toString(), type)
            if (schoolMealInfoResponse2 == null) {
                this.showUnknownError(true)
                return
            }
            if (schoolMealInfoResponse2.result) {
                if (this.context == null) {
                    return
                }
                // All three values are blanked, although updateTodayMealUi keys off the school
                // name alone.
                CommonDataPreference.setTodayMealEducationOfficeCode(this.context, "")
                CommonDataPreference.setTodayMealStandardSchoolCode(this.context, "")
                CommonDataPreference.setTodayMealSchoolName(this.context, "")
                this.updateTodayMealUi()
                return
            }
            this.showUnknownError(false)
        } catch (exception: Exception) {
            this.dismissProgress()
            this.showUnknownError(true)
        }
    }

    private fun handleSchoolMealError(error: VolleyError?) {
        this.dismissProgress()
        this.showUnknownError(true)
    }

    /**
     * The feature counts as on exactly when a school name is stored. The on state shows the name
     * in the detail row and enables the row; the off state disables the row, so it takes no
     * clicks.
     */
    private fun updateTodayMealUi() {
        try {
            if (this.context == null) {
                return
            }
            val schoolName = CommonDataPreference.getTodayMealSchoolName(this.context)
            if (!TextUtils.isEmpty(schoolName)) {
                this.todayMealTitle.isEnabled = true
                this.todayMealSwitch.isSelected = true
                this.todayMealDesc.isEnabled = true
                this.todayMealIcon.isEnabled = true
                this.todayMealDetailLayout.setBackgroundResource(R.drawable.menu_action_bar_on_bg)
                this.todayMealDetailLayout.isEnabled = true
                this.todayMealDetailText.isEnabled = true
                this.todayMealDetailText.text =
                    this.getString(R.string.lock_screen_today_meal_school, schoolName)
                this.todayMealDetailView.isEnabled = true
                return
            }
            this.todayMealTitle.isEnabled = false
            this.todayMealSwitch.isSelected = false
            this.todayMealDesc.isEnabled = false
            this.todayMealIcon.isEnabled = false
            this.todayMealDetailLayout.setBackgroundResource(R.drawable.menu_action_bar_bg)
            this.todayMealDetailLayout.isEnabled = false
            this.todayMealDetailText.isEnabled = false
            this.todayMealDetailText.text = this.getString(R.string.lock_screen_today_meal_no_school)
            this.todayMealDetailView.isEnabled = false
        } catch (exception: Exception) {}
    }

    /**
     * requireContext gives requestChildLocation a non-null context.
     */
    private fun pickUpLocation() {
        val context = this.requireContext()
        this.requestChildLocation(context)
    }

    private fun openLocationHistory() {
        try {
            this.startActivity(Intent(this.requireContext(), LocationHistoryActivity::class.java))
        } catch (exception: Exception) {}
    }

    /**
     * Reads the enabled flag and the interval in seconds from BreakTimePrefs. The interval text is
     * hours:minutes; for example, 5400 s shows as 01:30 and 300 s as 00:05.
     */
    private fun updateBreakTimeUi() {
        try {
            val enabled = BreakTimePrefs.isBreakTimeEnabled(this.requireContext())
            if (enabled) {
                this.breakTimeIcon.isEnabled = true
                this.breakTimeTitle.isEnabled = true
                this.breakTimeDesc.isEnabled = true
                this.breakTimeSwitch.isSelected = true
                this.breakTimeSetLayout.setBackgroundResource(R.drawable.menu_action_bar_on_bg)
                this.breakTimeSetLayout.isEnabled = true
                this.breakTimeSetText.isEnabled = true
                this.breakTimeSetView.isEnabled = true
                val breakTimeSecond = BreakTimePrefs.getBreakTimeSecond(this.requireContext())
                val intervalHour = breakTimeSecond / 3600
                val intervalMinute = breakTimeSecond % 3600 / 60
                this.breakTimeSetText.text = this.getString(
                    R.string.self_break_time_set,
                    String.format(Locale.getDefault(), "%02d:%02d", intervalHour, intervalMinute)
                )
                return
            } else {
                this.breakTimeIcon.isEnabled = false
                this.breakTimeTitle.isEnabled = false
                this.breakTimeDesc.isEnabled = false
                this.breakTimeSwitch.isSelected = false
                this.breakTimeSetLayout.setBackgroundResource(R.drawable.menu_action_bar_bg)
                this.breakTimeSetLayout.isEnabled = false
                this.breakTimeSetText.isEnabled = false
                this.breakTimeSetView.isEnabled = false
                this.breakTimeSetText.text = this.getString(R.string.self_break_time_set_default)
                return
            }
        } catch (exception: Exception) {}
    }

    /**
     * Only a stored 1 counts as enabled; every other value draws the off state.
     */
    private fun updateLockScreenUi() {
        try {
            if (this.context == null) {
                return
            }
            if (CommonDataPreference.getLockScreenEnabled(this.context) == 1) {
                this.lockScreenIcon.isEnabled = true
                this.lockScreenTitle.isEnabled = true
                this.lockScreenDesc.isEnabled = true
                this.lockScreenSwitch.isSelected = true
                this.lockScreenPreviewLayout.setBackgroundResource(R.drawable.menu_action_bar_on_bg)
                this.lockScreenPreviewLayout.isEnabled = true
                this.lockScreenPreviewText.isEnabled = true
                this.lockScreenPreviewView.isEnabled = true
                return
            } else {
                this.lockScreenIcon.isEnabled = false
                this.lockScreenTitle.isEnabled = false
                this.lockScreenDesc.isEnabled = false
                this.lockScreenSwitch.isSelected = false
                this.lockScreenPreviewLayout.setBackgroundResource(R.drawable.menu_action_bar_bg)
                this.lockScreenPreviewLayout.isEnabled = false
                this.lockScreenPreviewText.isEnabled = false
                this.lockScreenPreviewView.isEnabled = false
                return
            }
        } catch (exception: Exception) {}
    }

    /**
     * Seeds the dialog with the stored interval in seconds. Its handler holds this fragment to
     * receive the chosen value.
     */
    private fun showBreakTimeDialog() {
        try {
            this.dismissDialog()
            BreakTimeDialog(
                BreakTimePrefs.getBreakTimeSecond(this.requireContext()),
                BreakTimeSetHandler(this)
            ).show(this.parentFragmentManager, "BreakTimeDialog")
        } catch (exception: Exception) {}
    }

    /**
     * interval is in seconds, the unit BreakTimePrefs uses. Values under 300 are refused with a
     * toast; for example, 299 is rejected and 300 is stored. The enabled flag is left unchanged.
     */
    private fun setBreakTime(interval: Int) {
        try {
            if (interval < 300) {
                Toast.makeText(
                    this.requireContext(),
                    R.string.self_break_time_small_time,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            BreakTimePrefs.setBreakTimeSecond(this.requireContext(), interval)
            this.updateBreakTimeUi()
        } catch (exception: Exception) {}
    }

    /**
     * Flips the flag purely locally and sends no server request, unlike the lock screen and meal
     * switches.
     */
    private fun toggleBreakTime() {
        try {
            val enabled = BreakTimePrefs.isBreakTimeEnabled(this.requireContext())
            BreakTimePrefs.setBreakTimeEnabled(this.requireContext(), !enabled)
            this.updateBreakTimeUi()
        } catch (exception: Exception) {}
    }

    /**
     * Requests the opposite of the stored value: 0 asks for 1, and any other value asks for 0.
     * Preferences change only later, in handleLockScreenResponse.
     */
    private fun toggleLockScreen() {
        try {
            if (this.context == null) {
                return
            }
            val enabled = if (CommonDataPreference.getLockScreenEnabled(this.context) == 0) 1 else 0
            this.setLockScreenEnabled(enabled)
        } catch (exception: Exception) {}
    }

    /**
     * The listener keeps enabled, so the response handler stores the value that was actually sent.
     */
    private fun setLockScreenEnabled(enabled: Int) {
        try {
            this.showProgressDialog()
            val request = SetLockScreenEnabledRequest()
            request.enabled = enabled
            val json = JSONObject(
                ApiResponseHelper.createGson().toJson(request)
            )
            val jsonHeadersRequest = JsonHeadersRequest(
                this.requireContext(),
                false,
                Request.Method.POST,
                "https://api.example/tsafeApi/v4/children/setLockScreenEnabled",
                json,
                LockScreenResponseListener(this, enabled),
                LockScreenErrorListener(this)
            )
            RequestQueueHolder.getInstance(this.requireContext()).addToRequestQueue(jsonHeadersRequest)
        } catch (exception: Exception) {
            this.dismissProgress()
            this.showUnknownError(true)
        }
    }

    /**
     * Stores enabled and redraws only when the parsed result is true. Error bodies go to
     * showErrorResult, and every other outcome gets the generic error.
     */
    private fun handleLockScreenResponse(enabled: Int, response: JSONObject?) {
        this.dismissProgress()
        try {
            if (response == null) {
                this.showUnknownError(true)
                return
            }
            if (ApiResponseHelper.isErrorResponse(response)) {
                this.showErrorResult(response, true)
                return
            }
            val type: Type = object : TypeToken<SetLockScreenEnabledResponse>() {}.type
            val gson = ApiResponseHelper.createGson()
            val lockScreenEnabledResponse2: SetLockScreenEnabledResponse? = gson.fromJson(
                response.toString(),
                type
            )
            if (lockScreenEnabledResponse2 == null) {
                this.showUnknownError(true)
                return
            }
            if (lockScreenEnabledResponse2.result) {
                if (this.context == null) {
                    return
                }
                // This is the only place the stored lock screen value changes.
                CommonDataPreference.setLockScreenEnabled(this.context, enabled)
                this.updateLockScreenUi()
                return
            }
            this.showUnknownError(true)
        } catch (exception: Exception) {
            this.dismissProgress()
            this.showUnknownError(true)
        }
    }

    private fun handleLockScreenError(error: VolleyError?) {
        this.dismissProgress()
        this.showUnknownError(true)
    }

    private fun openLockScreenPreview() {
        try {
            val intent = Intent(this.requireContext(), LockScreenActivity::class.java)
            intent.putExtra("fromMenu", true)
            this.startActivity(intent)
        } catch (exception: Exception) {}
    }

    /**
     * Sends the window in milliseconds without a progress dialog. The caller has already stored
     * the window locally, so this request does not decide whether the lock applies.
     */
    private fun requestStartSelfLock(startTime: Long, endTime: Long, isSelf: Boolean) {
        try {
            val request = SetSelfLockRequest()
            request.startTime = startTime
            request.endTime = endTime
            val json = JSONObject(
                ApiResponseHelper.createGson().toJson(request)
            )
            val jsonHeadersRequest = JsonHeadersRequest(
                this.requireContext(),
                false,
                Request.Method.POST,
                "https://api.example/tsafeApi/v4/children/startSelfLock2",
                json,
                MainSelfLockStartResponseListener(isSelf, this, startTime, endTime),
                StartSelfLockErrorListener()
            )
            RequestQueueHolder.getInstance(this.requireContext()).addToRequestQueue(jsonHeadersRequest)
        } catch (exception: Exception) {}
    }

    /**
     * Only the user's own request can retry. When AppSettings reports that the response needs
     * reauthentication, it reauthenticates behind a progress dialog. On success it posts the same
     * window to handler after 100 ms. The resent request passes isSelf false, so a second expiry
     * does not loop. Any other response is left alone.
     */
    private fun handleStartSelfLockResponse(
        isSelf: Boolean,
        startTime: Long,
        endTime: Long,
        response: JSONObject?
    ) {
        if (response != null && isSelf) {
            try {
                val callbackUtil = AppSettings
                if (callbackUtil.needsReauthentication(response)) {
                    this.showProgressDialog()
                    callbackUtil.reauthenticate(this.requireContext(), object : AppSettings.ResponseCallback {
                        override fun onFailure() {
                            dismissProgress()
                        }

                        override fun onSuccess() {
                            dismissProgress()
                            try {
                                val bundle = Bundle()
                                bundle.putLong("start", startTime)
                                bundle.putLong("end", endTime)
                                // The Bundle keys start and end must match the ones read in
                                // processSelfLockMessage.
                                val message = Message()
                                message.what = selfLockStartWhat
                                message.obj = bundle
                                handler.sendMessageDelayed(message, 100L)
                            } catch (exception: Exception) {
                            }
                        }
                    })
                }
            } catch (exception: Exception) {}
        }
    }

    /**
     * The stop request object is sent with no fields set here. isSelf goes to the response
     * listener to decide whether a retry is allowed.
     */
    private fun requestStopSelfLock(isSelf: Boolean) {
        try {
            val request = StopSelfLockRequest()
            val json = JSONObject(
                ApiResponseHelper.createGson().toJson(request)
            )
            val jsonHeadersRequest = JsonHeadersRequest(
                this.requireContext(),
                false,
                Request.Method.POST,
                "https://api.example/tsafeApi/v4/children/stopSelfLock",
                json,
                MainSelfLockStopResponseListener(isSelf, this),
                MainSelfLockStopErrorListener()
            )
            RequestQueueHolder.getInstance(this.requireContext()).addToRequestQueue(jsonHeadersRequest)
        } catch (exception: Exception) {}
    }

    private fun handleStopSelfLockResponse(isSelf: Boolean, response: JSONObject?) {
        try {
            // Only a response to the user's own stop request can trigger a retry (the expired
            // session is itself an error status); the resent stop passes false and is never
            // retried again.
            if (response != null) {
                if (isSelf) {
                    val callbackUtil = AppSettings
                    if (callbackUtil.needsReauthentication(response)) {
                        this.showProgressDialog()
                        callbackUtil.reauthenticate(this.requireContext(), object : AppSettings.ResponseCallback {
                            override fun onFailure() {
                                dismissProgress()
                            }

                            override fun onSuccess() {
                                dismissProgress()
                                try {
                                    // No payload is needed: unlike the start retry, the stop
                                    // request carries no times.
                                    handler.sendEmptyMessageDelayed(selfLockStopWhat, 100L)
                                } catch (exception: Exception) {
                                }
                            }
                        })
                    }
                }
            }
        } catch (exception: Exception) {}
    }

    /**
     * Dispatches handler messages. The start code resends the bundled window and the stop code
     * resends the stop, both with isSelf false. Returning false lets the Handler's own
     * handleMessage run as well, which on this plain Handler does nothing.
     */
    private fun processSelfLockMessage(message: Message): Boolean {
        try {
            if (message.what == this.selfLockStartWhat) {
                // A start message without a Bundle fails this cast, and the catch swallows the
                // error.
                val bundle = message.obj as Bundle
                this.requestStartSelfLock(
                    bundle.getLong("start"),
                    bundle.getLong("end"),
                    false
                )
            } else if (message.what == this.selfLockStopWhat) {
                this.requestStopSelfLock(false)
            }
        } catch (exception: Exception) {}
        return false
    }

}
