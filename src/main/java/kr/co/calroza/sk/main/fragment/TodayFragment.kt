/*
 * Shows a child device's usage summary for today and the state of its locks, and lets the user
 * stop a running self lock. onCreateView fills the lock sections from local preferences and
 * MonitorContext, then starts four server requests; their responses arrive through the companion's
 * bridge functions in the on...Response and on...Error methods, which write to the view binding.
 * Category usage is summed into four per-category totals that both the pie chart and the hh:mm:ss
 * texts read, so those totals are rebuilt before either update runs. Stopping a self lock records
 * the stop locally first and then calls the server; a response that
 * AppSettings.needsReauthentication flags renews the token and retries once through the
 * main-thread handler. The host activity must implement BlockInterface, which receives scroll
 * positions and a view-ready signal.
 */
package kr.co.calroza.sk.main.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.reflect.TypeToken
import com.skt.thug.app.activity.HourlyLockViewActivity
import com.skt.thug.app.activity.ScheduleActivity
import com.skt.thug.app.activity.StatisticsActivity
import app.api.ApiResponseHelper
import app.api.AppSettings
import app.api.JsonHeadersRequest
import app.api.RequestQueueHolder
import app.db.FilterDaoFactory
import com.skt.thug.app.fragment.BaseFragment
import com.skt.thug.app.monitor.MonitorContext
import com.skt.thug.app.monitor.MonitorThread
import com.skt.thug.app.monitor.ServerClock
import com.skt.thug.app.preference.AppPrefs
import com.skt.thug.app.preference.SecurePrefs
import app.ui.FragmentMainTodayBinding
import app.util.PermissionHelper
import app.util.PhoneNumberUtil
import app.util.ShapeOverlay
import com.skt.thug.app.lock.LockManager
import com.skt.thug.app.retroit.GetAppUsageCategoryRequest
import com.skt.thug.app.retroit.GetAppUsageCategoryResponse
import com.skt.thug.app.retroit.GetAppUsageTodayRequest
import com.skt.thug.app.retroit.GetAppUsageTodayResponse
import com.skt.thug.app.retroit.GetHolidayRequest
import com.skt.thug.app.volley.parameter.GetHolidayResponse
import com.skt.thug.app.volley.parameter.GetUserConfigRequest
import com.skt.thug.app.volley.parameter.GetUserConfigResponse
import com.skt.thug.app.volley.parameter.StopSelfLockRequest
import com.skt.thug.app.retroit.model.AppUsageCategory
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.calroza.sk.R
import kr.co.calroza.sk.lock.AlwaysAvailableAppActivity
import kr.co.calroza.sk.lock.AppLockManager
import org.json.JSONObject

class TodayFragment : BaseFragment(), View.OnClickListener {

    /**
     * Holds the inflated layout from onCreateView to onDestroyView and is null outside that span,
     * so a binding!! read in a late network or coroutine callback throws NullPointerException,
     * which the surrounding try blocks catch and drop.
     */
    private var binding: FragmentMainTodayBinding? = null

    /**
     * Bound to the main looper, so the delayed retry posted by LockRefreshCallback runs on the UI
     * thread; bridgeHandleMessage in the companion is the entry point into handleRefreshMessage.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), RefreshMessageCallback(this))

    /**
     * Acts only on messages whose what equals REFRESH_MESSAGE_WHAT and ignores every other value.
     * It returns false in every case; a Handler.Callback that returns false lets the Handler's own
     * handleMessage run too, and a plain Handler's does nothing.
     */
    private fun handleRefreshMessage(msg: Message): Boolean {
        if (msg.what == this.REFRESH_MESSAGE_WHAT) {
            dismissProgress()
            requestStopSelfLock(false)
        }

        return false
    }

    /**
     * Receives the outcome of the AppSettings.reauthenticate call started by
     * onStopSelfLockResponse. As a nested class rather than an inner one, it reaches the fragment
     * only through the reference passed to it.
     */
    class LockRefreshCallback(private val fragment: TodayFragment) :
        AppSettings.ResponseCallback {
        override fun onSuccess() {
            try {
                // After the token is renewed, a refresh message is posted 100 ms later. The
                // handler answers it with requestStopSelfLock(false), whose response is only
                // checked for errors and never renews again. Failures to post are swallowed.
                fragment.handler.sendEmptyMessageDelayed(fragment.REFRESH_MESSAGE_WHAT, 100)
            } catch (e: Exception) { }
        }

        /**
         * A failed renewal only removes the progress, with no retry and no error message shown.
         */
        override fun onFailure() {
            fragment.dismissProgress()
        }
    }

    /**
     * This is declared after the handler, but the handler callback reads it only when a message
     * arrives, long after construction. So the declaration order does not matter.
     */
    private val REFRESH_MESSAGE_WHAT = 1

    /**
     * Reached through bridgeStopSelfLockResponse, with isStop as it was passed to
     * requestStopSelfLock: true for the user's confirmed stop, false for the retry.
     * onSelfLockStopConfirmed has already recorded the stop locally, so a successful response
     * needs no further work and falls through.
     */
    private fun onStopSelfLockResponse(fragment: TodayFragment, isStop: Boolean, response: JSONObject?) {
        // Ends the progress shown while the token was renewed for the retry.
        fragment.dismissProgress()
        try {
            // An expired session (4100, itself an error status) on an explicit stop renews the token
            // and retries once. The retry calls this path with false, so a second 4100 is not
            // renewed again, and renew → retry → renew cannot loop.
            if (isStop && AppSettings.needsReauthentication(response)) {
                // The progress shown here stays up until LockRefreshCallback.onFailure or
                // handleRefreshMessage dismisses it.
                fragment.showProgressDialog()

                // requireContext throws IllegalStateException if the fragment has been detached,
                // and the catch below then drops the renewal.
                AppSettings.reauthenticate(fragment.requireContext(),
                    LockRefreshCallback(fragment))
                return
            }

            // Any other null or error response is ignored silently on both paths.
            if(response == null || ApiResponseHelper.isErrorResponse(response)) {
                return
            }
        } catch (e: Exception) {}

    }

    /**
     * Serializes a StopSelfLockRequest with the shared Gson into a JSON body and queues a POST on
     * the shared Volley queue. The response goes through StopSelfLockResponseListener to
     * onStopSelfLockResponse, carrying stopLock, so only a call made with true may renew the
     * token. Errors reach bridgeStopSelfLockError, which does nothing. No progress is shown for
     * this request, and a failure to build or queue it is dropped silently.
     */
    private fun requestStopSelfLock(stopLock: Boolean) {
        try {
            val request = StopSelfLockRequest()
            val jsonParam = JSONObject(
                ApiResponseHelper.createGson().toJson(request)
            )
            val jsonRequest = JsonHeadersRequest(
                requireContext(),
                false,
                Request.Method.POST,
                "https://api.example/serviceApi/v4/children/stopSelfLock",
                jsonParam,
                StopSelfLockResponseListener(stopLock, this),
                StopSelfLockErrorListener()
            )
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(jsonRequest)
        } catch (e: Exception) {
        }
    }

    /**
     * The host activity, set in onAttach. It gets scroll events from TodayScrollListener and the
     * onViewReady3 signal at the end of onCreateView.
     */
    private var blockInterface: BlockInterface? = null

    /**
     * Today's per-category totals, which updateUsageTimeTexts and updateChartAndDate read as
     * seconds. They stay 0 until onAppUsageCategoryResponse resets them and refills them from a
     * successful response.
     */
    private var gameUsage = 0
    private var socialUsage = 0
    private var mediaUsage = 0
    private var etcUsage = 0

    /**
     * The a letter gives the default locale's AM/PM marker, and hh gives a 12-hour clock;
     * updateSelfLockUi uses this format for the self lock's end time.
     */
    private val timeFormat = SimpleDateFormat("a hh:mm", Locale.getDefault())
    /**
     * Year.month.day, followed by the locale's short weekday name in parentheses;
     * updateChartAndDate writes it to tvDate.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd (E)", Locale.getDefault())

    /**
     * Items of each category from the latest category response, replaced with fresh lists each
     * time that response is handled.
     */
    private var gameApps = ArrayList<AppUsageCategory>()
    private var socialApps = ArrayList<AppUsageCategory>()
    private var mediaApps = ArrayList<AppUsageCategory>()
    private var etcApps = ArrayList<AppUsageCategory>()

    /**
     * A fragment can outlive its view, for example on the back stack, so dropping the binding here
     * stops the fragment from holding the destroyed view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Counts the apps AppLockManager reports as blockable and shows the count in
     * tvAvailableAppCount, showing 0 for a null list. The detail row is enabled only for a count
     * above 0, and a disabled view does not pass its click on to onClick. Runs from onCreateView
     * and again after AlwaysAvailableAppActivity returns.
     */
    private fun loadAvailableAppCount() {
        try {
            // This scope is tied to neither the fragment nor its view, so the block still runs if
            // the view is gone; the context check and the catch cover that case.
            CoroutineScope(Dispatchers.Main).launch {
                if (context == null) {
                    return@launch
                }
                try {
                    // getBlockableApps runs on the main thread here, because the scope uses
                    // Dispatchers.Main.
                    val apps: ArrayList<ApplicationInfo>? = AppLockManager.INSTANCE.getBlockableApps(requireContext())
                    if (apps == null) {
                        binding!!.tvAvailableAppCount.text =
                            getString(R.string.today_available_app_count, 0)

                        binding!!.llAvailableAppDetail.setEnabled(false)
                        binding!!.tvAvailableAppDetail.setEnabled(false)
                        binding!!.vAvailableAppDetail.setEnabled(false)

                        return@launch
                    }
                    val count = apps.size

                    binding!!.tvAvailableAppCount.text =
                        getString(R.string.today_available_app_count, count)

                    if (count == 0) {
                        binding!!.llAvailableAppDetail.setEnabled(false)
                        binding!!.tvAvailableAppDetail.setEnabled(false)
                        binding!!.vAvailableAppDetail.setEnabled(false)
                    } else {
                        binding!!.llAvailableAppDetail.setEnabled(true)
                        binding!!.tvAvailableAppDetail.setEnabled(true)
                        binding!!.vAvailableAppDetail.setEnabled(true)
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * All three launchers are registered as property initializers, during construction, which
     * meets the rule that a fragment registers for activity results before it is created;
     * registering later, for example from onClick, throws IllegalStateException.
     */
    private val hourlyLockLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HourlyLockResultCallback())

    private val scheduleLockLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ScheduleLockResultCallback())

    /**
     * Its result callback is given the fragment, so on return from AlwaysAvailableAppActivity the
     * count can be reloaded through bridgeRefreshAvailableApp.
     */
    private val alwaysAvailableLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AlwaysAvailableAppResultCallback(this))

    /**
     * Opens AlwaysAvailableAppActivity for a result so the count can be refreshed on return. Any
     * exception, including IllegalStateException from requireContext after detaching, is dropped.
     */
    private fun openAlwaysAvailableApps() {
        try {
            val intent = Intent(requireContext(), AlwaysAvailableAppActivity::class.java)
            PermissionHelper.prepareInternalIntent(requireContext(), intent)
            alwaysAvailableLauncher.launch(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the detail screen of whichever lock is on, checking the hourly lock first, so when
     * both are on only HourlyLockViewActivity opens. With neither on, the click does nothing;
     * updateLockSettingsUi disables this row in that state. CLEAR_TOP together with SINGLE_TOP
     * reuses an instance already in the task and clears those above it, instead of stacking a new
     * one.
     */
    private fun openLockDetail() {
        try {
            val isHourlyLockEnabled = AppPrefs.getInstance(activity).lockTimeEnabled

            val isScheduleLockEnabled = MonitorContext.isScheduleLockEnabled(activity)

            // lockTimeEnabled is an Int flag, and only the value 1 counts as on.
            if (isHourlyLockEnabled == 1) {
                val intent = Intent(activity, HourlyLockViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                PermissionHelper.prepareInternalIntent(context, intent)
                hourlyLockLauncher.launch(intent)
            } else if (isScheduleLockEnabled) {
                val intent = Intent(activity, ScheduleActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                PermissionHelper.prepareInternalIntent(context, intent)
                scheduleLockLauncher.launch(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces any open dialog with a yes/no confirmation. The no button has no listener; yes
     * leads through SelfLockStopConfirmClickListener and bridgeSelfLockCancel to
     * onSelfLockStopConfirmed.
     */
    private fun confirmSelfLockStop() {
        try {
            dismissDialog()

            showCommonDialog(
                getString(R.string.lock_fragment_self_stop_title),
                getString(R.string.lock_fragment_self_stop_message),
                getString(R.string.no), null,
                getString(R.string.yes),
                SelfLockStopConfirmClickListener(this)
            )
        } catch (e: Exception) {
        }
    }

    // Cancels the running self lock locally, then asks the server to stop it
    private fun onSelfLockStopConfirmed() {
        try {
            // Sets MonitorThread's shared flag first, so the local stop is in place even if the
            // server call below fails.
            MonitorThread.isSelfLockCanceled.set(true)
            // The stop time comes from ServerClock rather than the device clock; updateSelfLockUi
            // uses the same clock for the remaining time.
            AppPrefs.getInstance(activity).setAppBlockStopTime(ServerClock.getInstance().timeInMillis)
            // An end time of Long.MIN_VALUE is earlier than any clock reading.
            AppPrefs.getInstance(activity).setSelfAppBlockEndTime(Long.MIN_VALUE)
            // Redraws the self lock section from the values just stored.
            updateSelfLockUi()
            // Passing true lets a response that needs reauthentication renew the token and retry
            // once.
            requestStopSelfLock(true)
        } catch (e: Exception) {
        }
    }

    /**
     * A plain startActivity, so the statistics screen returns no result to this fragment.
     */
    private fun openStatistics() {
        try {
            val intent = Intent(requireContext(), StatisticsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Asks for today's per-category usage, keyed by statDate, and shows progress until
     * onAppUsageCategoryResponse or onAppUsageCategoryError dismisses it. If building or queueing
     * the request fails, the progress is removed and the generic error is shown at once.
     */
    private fun requestAppUsageCategory() {
        try {
            showProgressDialog()

            // statDate is the local date as eight digits, year then month then day, parsed into an
            // Int. It comes from the device clock, not from ServerClock.
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val statDate = sdf.format(Date()).toInt()

            val request = GetAppUsageCategoryRequest()
            request.statDate = statDate

            val jsonParam = JSONObject(
                ApiResponseHelper.createGson().toJson(request)
            )
            val jsonRequest = JsonHeadersRequest(
                requireContext(),
                false,
                Request.Method.POST,
                "https://api.example/serviceApi/v4/children/getAppUsageWithCategory",
                jsonParam,
                AppUsageCategoryResponseListener(this),
                AppUsageCategoryErrorListener(this)
            )
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(jsonRequest)
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
        }
    }

    /**
     * Rebuilds the four totals and item lists from the response, then redraws the chart and the
     * texts. A null response, an error status, a body that parses to null or a missing
     * appUsageWithCategory list each show an error and leave the previous totals in place.
     */
    private fun onAppUsageCategoryResponse(fragment: TodayFragment, response: JSONObject?) {
        fragment.dismissProgress()

        try {
            if (response == null) {
                fragment.showUnknownError(true)
                return
            }

            if (ApiResponseHelper.isErrorResponse(response)) {
                fragment.showErrorResult(response, true)
                return
            }

            val type = object : TypeToken<GetAppUsageCategoryResponse>() {}.getType()
            val responseData: GetAppUsageCategoryResponse? =
                ApiResponseHelper.createGson().fromJson(
                    response.toString(),
                    type
                )
            if (responseData == null) {
                fragment.showUnknownError(true)
                return
            }

            if (responseData.appUsageWithCategory == null) {
                fragment.showUnknownError(true)
                return
            }

            // 통계
            fragment.gameUsage = 0
            fragment.mediaUsage = 0
            fragment.socialUsage = 0
            fragment.etcUsage = 0

            fragment.gameApps = ArrayList<AppUsageCategory>()
            fragment.mediaApps = ArrayList<AppUsageCategory>()
            fragment.socialApps = ArrayList<AppUsageCategory>()
            fragment.etcApps = ArrayList<AppUsageCategory>()

            // Sorts each item by categoryName; any other name, null included, counts as etc. The
            // totals were reset above, so a second response replaces the first instead of adding
            // to it. Example: two GAME items with usageTime 600 and 1200 give gameUsage 1800,
            // shown as 00:30:00.
            for (item in responseData.appUsageWithCategory) {
                when (item.categoryName) {
                    "GAME" -> {
                        fragment.gameUsage += item.usageTime.toInt()
                        fragment.gameApps.add(item)
                    }

                    "MEDIA" -> {
                        fragment.mediaUsage += item.usageTime.toInt()
                        fragment.mediaApps.add(item)
                    }

                    "SOCIAL" -> {
                        fragment.socialUsage += item.usageTime.toInt()
                        fragment.socialApps.add(item)
                    }

                    else -> {
                        fragment.etcUsage += item.usageTime.toInt()
                        fragment.etcApps.add(item)
                    }
                }
            }

            // The chart reads the totals the loop has just rebuilt, so this call has to come after
            // the loop.
            fragment.updateChartAndDate()
            fragment.updateUsageTimeTexts()
        } catch (e: Exception) {
            fragment.dismissProgress()
            fragment.showUnknownError(true)
        }
    }

    /**
     * Any Volley failure shows the generic error; the VolleyError itself is not inspected.
     */
    private fun onAppUsageCategoryError(fragment: TodayFragment, error: VolleyError?) {
        fragment.dismissProgress()
        fragment.showUnknownError(true)
    }

    /**
     * Asks for the preDay and nowDay usage totals; this code sets no fields on the request.
     */
    private fun requestAppUsageToday() {
        try {
            showProgressDialog()

            val request = GetAppUsageTodayRequest()

            val jsonParam = JSONObject(
                ApiResponseHelper.createGson().toJson(request)
            )
            val jsonRequest = JsonHeadersRequest(
                requireContext(),
                false,
                Request.Method.POST,
                "https://api.example/serviceApi/v4/children/getAppUsagePreNow",
                jsonParam,
                AppUsageTodayResponseListener(this),
                AppUsageTodayErrorListener(this)
            )
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(jsonRequest)
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
        }
    }

    /**
     * Works in two steps. The first try checks and parses the body and returns early, with an
     * error shown, on any problem; the second try writes the views. tvUsageTime shows nowDay as
     * hh:mm, and tvCompare shows the difference from preDay with a sign and a color, dropping any
     * seconds under a full minute.
     */
    private fun onAppUsageTodayResponse(fragment: TodayFragment, response: JSONObject?) {
        fragment.dismissProgress()

        val responseData: GetAppUsageTodayResponse = try {
            if (response == null) {
                fragment.showUnknownError(true)
                return
            }

            if (ApiResponseHelper.isErrorResponse(response)) {
                fragment.showErrorResult(response, true)
                return
            }

            val type = object : TypeToken<GetAppUsageTodayResponse>() {}.getType()
            val parsed: GetAppUsageTodayResponse? =
                ApiResponseHelper.createGson().fromJson(
                    response.toString(),
                    type
                )
            if (parsed == null) {
                fragment.showUnknownError(true)
                return
            }
            parsed
        } catch (e: Exception) {
            fragment.dismissProgress()
            fragment.showUnknownError(true)
            return
        }

        try {
            // tvDate gets the today label here, but updateChartAndDate writes the formatted date
            // into the same view, so whichever of the two responses is handled last decides its
            // text.
            fragment.binding!!.tvDate.setText(R.string.main_fragment_today_usage_today)

            var col = ""
            var time = 0

            // Example: preDay 5400 and nowDay 7200 take the second branch and give +00:30 in the
            // plus color, while tvUsageTime shows 02:00. Equal values give 00:00 with no sign.
            if (responseData.preDay == responseData.nowDay) {
                col = ""
                time = 0

                fragment.binding!!.tvCompare.setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.app_usage_equal))
            } else if (responseData.preDay < responseData.nowDay) {
                col = "+"
                time = responseData.nowDay - responseData.preDay

                fragment.binding!!.tvCompare.setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.app_usage_plus))
            } else {
                col = "-"
                time = responseData.preDay - responseData.nowDay

                fragment.binding!!.tvCompare.setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.app_usage_minus))
            }

            fragment.binding!!.tvUsageTime.setText(
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    responseData.nowDay / 3600,
                    (responseData.nowDay % 3600) / 60
                )
            )

            fragment.binding!!.tvCompareTitle.setText(R.string.main_fragment_today_usage_compare_today)

            fragment.binding!!.tvCompare.text = String.format(
                Locale.getDefault(), "%s%02d:%02d", col,
                time / 3600,
                (time % 3600) / 60
            )
        } catch (e: Exception) {
        }
    }

    private fun onAppUsageTodayError(fragment: TodayFragment, error: VolleyError?) {
        fragment.dismissProgress()
        fragment.showUnknownError(true)
    }

    /**
     * Fetches holidays only to store them; nothing on screen changes. Unlike the usage requests, a
     * failure to build or queue it removes the progress without showing an error.
     */
    private fun requestHoliday() {
        try {
            showProgressDialog()

            val request = GetHolidayRequest()

            val jsonParam = JSONObject(
                ApiResponseHelper.createGson().toJson(request)
            )
            val jsonRequest = JsonHeadersRequest(
                requireContext(),
                false,
                Request.Method.POST,
                "https://api.example/serviceApi/v4/getHoliday",
                jsonParam,
                HolidayResponseListener(this),
                HolidayErrorListener(this)
            )
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(jsonRequest)
        } catch (e: Exception) {
            dismissProgress()
        }
    }

    /**
     * Stores the parsed holiday list through reportDao and leaves the views untouched; errors
     * still show the generic message.
     */
    private fun onHolidayResponse(fragment: TodayFragment, response: JSONObject?) {
        fragment.dismissProgress()

        try {
            if (response == null) {
                fragment.showUnknownError(true)
                return
            }

            if (ApiResponseHelper.isErrorResponse(response)) {
                fragment.showErrorResult(response, true)
                return
            }

            val type = object : TypeToken<GetHolidayResponse>() {}.getType()
            val responseData: GetHolidayResponse? =
                ApiResponseHelper.createGson().fromJson(
                    response.toString(),
                    type
                )
            if (responseData == null) {
                fragment.showUnknownError(true)
                return
            }

            // 휴일목록 저장
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    FilterDaoFactory.getInstance(fragment.requireContext())
                        .reportDao
                        .saveHolidays(responseData.holidays)
                } catch (e: Exception) { }
            }
        } catch (e: Exception) {
            fragment.dismissProgress()
            fragment.showUnknownError(true)
        }
    }

    private fun onHolidayError(fragment: TodayFragment, error: VolleyError?) {
        fragment.dismissProgress()
        fragment.showUnknownError(true)
    }

    /**
     * Asks for the user's config entries, sending userType and prefix as set here. No progress is
     * shown, though onUserConfigResponse still calls dismissProgress. A failure to build or queue
     * the request is dropped silently.
     */
    private fun requestUserConfig() {
        try {
            val request = GetUserConfigRequest()
            request.userType = 1
            request.prefix = "allByUser"

            val jsonParam = JSONObject(
                ApiResponseHelper.createGson().toJson(request)
            )
            val jsonRequest = JsonHeadersRequest(
                requireContext(),
                false,
                Request.Method.POST,
                "https://api.example/serviceApi/v4/children/getUserConfigByPrefix",
                jsonParam,
                UserConfigResponseListener(this),
                UserConfigErrorListener(this)
            )
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(jsonRequest)
        } catch (e: Exception) {
        }
    }

    private fun onUserConfigResponse(fragment: TodayFragment, response: JSONObject?) {
        fragment.dismissProgress()

        try {
            if (response == null) {
                fragment.showUnknownError(true)
                return
            }

            if (ApiResponseHelper.isErrorResponse(response)) {
                fragment.showErrorResult(response, true)
                return
            }

            val type = object : TypeToken<GetUserConfigResponse>() {}.getType()
            val responseData: GetUserConfigResponse? =
                ApiResponseHelper.createGson().fromJson(
                    response.toString(),
                    type
                )
            if (responseData == null) {
                fragment.showUnknownError(true)
                return
            }

            // Only the entry whose configKey matches updates the time-limit UI. If that entry is
            // missing, the section keeps its layout state; if it appears more than once, the last
            // one's value stays on screen.
            for (item in responseData.userConfigs) {
                if ("USAGE_MONITOR_USING_TIME_WITHOUT_DEFAULT_APP" == item.pk.configKey) {
                    val value = item.configValue

                    fragment.updateTimeLimitUi(value)
                }
            }

        } catch (e: Exception) {
            fragment.dismissProgress()
            fragment.showUnknownError(true)
        }
    }

    private fun onUserConfigError(fragment: TodayFragment, error: VolleyError?) {
        fragment.dismissProgress()
        fragment.showUnknownError(true)
    }

    /**
     * Formats each total as hh:mm:ss, treating it as seconds; for example, 3725 becomes 01:02:05.
     * Each view has its own try, so one failure does not stop the others. A binding!! read outside
     * those tries throws if the view is gone, and onAppUsageCategoryResponse's catch turns that
     * into the generic error.
     */
    private fun updateUsageTimeTexts() {
        // 게임 사용시간
        val gameTimeView = binding!!.categoryGameTime
        try {
            gameTimeView.text = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                gameUsage / 3600,
                (gameUsage % 3600) / 60,
                (gameUsage % 60)
            )
        } catch (e: Exception) {
        }

        // SNS 사용시간
        val socialTimeView = binding!!.categorySocialTime
        try {
            socialTimeView.text = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                socialUsage / 3600,
                (socialUsage % 3600) / 60,
                (socialUsage % 60)
            )
        } catch (e: Exception) {
        }

        // 미디어 사용시간
        val mediaTimeView = binding!!.categoryMediaTime
        try {
            mediaTimeView.text = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                mediaUsage / 3600,
                (mediaUsage % 3600) / 60,
                (mediaUsage % 60)
            )
        } catch (e: Exception) {
        }

        // 기타 사용시간
        val etcTimeView = binding!!.categoryEtcTime
        try {
            etcTimeView.text = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                etcUsage / 3600,
                (etcUsage % 3600) / 60,
                (etcUsage % 60)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * The host must implement BlockInterface. A failed cast is rethrown as a ClassCastException
     * that names the context, so the attach ends in a crash rather than leaving blockInterface
     * null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            blockInterface = context as BlockInterface
        } catch (e: Exception) {
            throw ClassCastException(context.toString() + " must implement BlockInterface")
        }
    }

    /**
     * Inflates the layout, wires the scroll and click listeners and fills the self lock and lock
     * settings sections from local state. It then starts the four server requests and the app
     * count load before telling the host the view is ready. All of this runs on every view
     * creation, including when the fragment comes back from the back stack.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainTodayBinding.inflate(inflater, container, false)

        binding!!.scrollView.setOnScrollChangeListener(TodayScrollListener(this))

        // viewLifecycleOwner.lifecycleScope is cancelled when the view is destroyed, so this work
        // stops with the view and does not outlive the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val number = SecurePrefs.getDevicePhoneNumber(requireContext())
                binding!!.phoneNumber.setText(PhoneNumberUtil.maskPhoneNumberTail(number))
            } catch (e: Exception) {
            }
        }

        // All four views share this fragment as their click listener, and onClick tells them apart
        // by id.
        binding!!.selfLockStop.setOnClickListener(this)
        binding!!.llHourlyLockDetail.setOnClickListener(this)
        binding!!.llAvailableAppDetail.setOnClickListener(this)
        binding!!.statistics.setOnClickListener(this)

        // 자가제어 설정
        updateSelfLockUi()

        updateLockSettingsUi()

        // The four requests are queued together, and their responses may arrive in any order. Each
        // handler writes only its own views, except tvDate, which two of them set.
        requestAppUsageToday()

        requestAppUsageCategory()

        requestUserConfig()

        requestHoliday()

        // 허용 앱 개수 로딩
        loadAvailableAppCount()

        // Volley delivers responses later on the main thread, so the host is told the view is
        // ready while only local state has been filled in.
        blockInterface?.onViewReady3()

        return binding!!.getRoot()
    }

    /**
     * Shows the self lock's length, the time left and the end time while MonitorContext reports a
     * self lock as applied, and hides the section otherwise. Example: a start and end 5,400,000 ms
     * apart show as 01:30, and 1,200,000 ms left by ServerClock show as 00:20.
     */
    private fun updateSelfLockUi() {
        try {
            if (MonitorContext.isSelfLockApplied(requireContext())) {
                val usageHour = AppPrefs.getInstance(activity).selfAppBlockStartTime
                val blockEndTime = AppPrefs.getInstance(activity).selfAppBlockEndTime

                val timeSec = (blockEndTime - usageHour) / 1000
                val timeHour = (timeSec / 3600)
                val timeMin = ((timeSec % 3600) / 60)

                val timeString = String.format(
                    Locale.getDefault(),
                    "%02d:%02d", timeHour, timeMin
                )

                val remainTimeSec = (blockEndTime - ServerClock.getInstance().timeInMillis) / 1000
                val remainTimeHour = remainTimeSec / 3600
                val remainTimeMin = (remainTimeSec % 3600) / 60

                val remainTimeString = String.format(
                    Locale.getDefault(), "%02d:%02d", remainTimeHour, remainTimeMin)

                // The shown end time is one minute after the stored one, so an end stored at 15:29
                // is shown as 03:30 with the PM marker.
                val cal = ServerClock.getInstance().time.calendar
                cal.timeInMillis = blockEndTime
                cal.add(Calendar.MINUTE, 1)

                val endTimeString = timeFormat.format(Date(cal.timeInMillis))

                binding!!.selfLockTime.setText(timeString)
                binding!!.selfLockDesc.setText(getString(
                    R.string.main_v2_menu_today_self_desc, endTimeString, remainTimeString))

                binding!!.selfContainer.visibility = View.VISIBLE
            } else {
                binding!!.selfContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the hourly lock, else the schedule lock, else an off state, all in the same views; the
     * hourly check comes first, as in openLockDetail. The description text and its color tell
     * whether the active lock is applied right now.
     */
    private fun updateLockSettingsUi() {
        try {
            val isHourlyLockEnabled = AppPrefs.getInstance(requireContext()).lockTimeEnabled

            val isScheduleLockEnabled = MonitorContext.isScheduleLockEnabled(requireContext())

            if (isHourlyLockEnabled == 1) {
                binding!!.vHourlyLockIcon.setEnabled(true)
                binding!!.tvHourlyLockTitle.setEnabled(true)
                binding!!.vHourlyLockSwitch.setEnabled(true)
                binding!!.llHourlyLockDetail.setEnabled(true)
                binding!!.tvHourlyLockDetail.setEnabled(true)
                binding!!.vHourlyLockDetail.setEnabled(true)

                binding!!.vHourlyLockIcon.setBackgroundResource(R.drawable.my_lock_setting_hourly_lock_icon)
                binding!!.tvHourlyLockTitle.setText(getString(R.string.my_lock_setting_hourly_lock_title))

                try {
                    if (MonitorContext.isHourlyLockApplied(requireContext())) {
                        binding!!.tvHourlyLockDesc.setText(getString(R.string.today_lock_on_apply))
                        binding!!.tvHourlyLockDesc.setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.today_lock_on_apply
                        ))
                    } else {
                        binding!!.tvHourlyLockDesc.setText(getString(R.string.today_lock_on_not_apply))
                        binding!!.tvHourlyLockDesc.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.today_lock_on_not_apply
                            )
                        )
                    }
                } catch (e: Exception) {
                }

                binding!!.tvHourlyLockDetail.text = getString(R.string.my_lock_setting_hourly_lock_detail)

                binding!!.llAvailableApp.visibility = View.VISIBLE
                binding!!.availableAppLine.visibility = View.VISIBLE
            } else if (isScheduleLockEnabled) {
                binding!!.vHourlyLockIcon.setEnabled(true)
                binding!!.tvHourlyLockTitle.setEnabled(true)
                binding!!.vHourlyLockSwitch.setEnabled(true)
                binding!!.llHourlyLockDetail.setEnabled(true)
                binding!!.tvHourlyLockDetail.setEnabled(true)
                binding!!.vHourlyLockDetail.setEnabled(true)

                binding!!.vHourlyLockIcon.setBackgroundResource(R.drawable.my_lock_setting_schedule_lock_icon)
                binding!!.tvHourlyLockTitle.text = getString(R.string.my_lock_setting_schedule_lock_title)

                try {
                    if (MonitorContext.isScheduleLockApplied()) {
                        binding!!.tvHourlyLockDesc.setText(getString(R.string.today_lock_on_apply))
                        binding!!.tvHourlyLockDesc.setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.today_lock_on_apply
                        ))
                    } else {
                        binding!!.tvHourlyLockDesc.setText(getString(R.string.today_lock_on_not_apply))
                        binding!!.tvHourlyLockDesc.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.today_lock_on_not_apply
                            )
                        )
                    }
                } catch (e: Exception) {}

                binding!!.tvHourlyLockDetail.setText(getString(R.string.my_lock_setting_schedule_lock_detail))

                binding!!.llAvailableApp.visibility = View.VISIBLE
                binding!!.availableAppLine.visibility = View.VISIBLE
            } else {
                // With no lock on, every lock view is disabled, which also stops the detail row
                // from passing clicks to onClick.
                binding!!.vHourlyLockIcon.setEnabled(false)
                binding!!.tvHourlyLockTitle.setEnabled(false)
                binding!!.vHourlyLockSwitch.setEnabled(false)
                binding!!.llHourlyLockDetail.setEnabled(false)
                binding!!.tvHourlyLockDetail.setEnabled(false)
                binding!!.vHourlyLockDetail.setEnabled(false)

                binding!!.vHourlyLockIcon.setBackgroundResource(R.drawable.my_lock_setting_hourly_lock_icon)
                binding!!.tvHourlyLockTitle.text = getString(R.string.my_lock_setting_hourly_lock_title)

                try {
                    binding!!.tvHourlyLockDesc.text = getString(R.string.today_lock_off)
                    binding!!.tvHourlyLockDesc.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.today_time_limit_off
                        )
                    )
                } catch (e: Exception) {
                }

                binding!!.tvHourlyLockDetail.text = getString(R.string.my_lock_setting_hourly_lock_detail)

                // 시간허용앱 영역 표시여부
                if (MonitorContext.isTimeLimitLockEnabled(activity)) {
                    binding!!.llAvailableApp.visibility = View.VISIBLE
                    binding!!.availableAppLine.visibility = View.VISIBLE
                } else {
                    binding!!.llAvailableApp.visibility = View.GONE
                    binding!!.availableAppLine.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Parses the config value as an Int; a non-numeric value throws NumberFormatException, which
     * is caught below, and the section is left unchanged. While the time limit lock is on,
     * tvTimeLimitTime shows getTodayLimitMinutes as hh:mm and the description shows the minutes
     * left before the lock.
     */
    private fun updateTimeLimitUi(value: String) {
        try {
            val timeLimitTime = value.toInt()

            if (MonitorContext.isTimeLimitLockEnabled(activity)) {
                binding!!.vTimeLimitIcon.setEnabled(true)
                binding!!.tvTimeLimitTitle.setEnabled(true)
                binding!!.vTimeLimitSwitch.setEnabled(true)
                binding!!.tvTimeLimitTime.setVisibility(View.VISIBLE)
                binding!!.tvTimeLimitDesc.setEnabled(true)

                val remainTimeMin = LockManager.controller.getTodayLimitMinutes(requireContext())

                binding!!.tvTimeLimitTime.setText(
                    String.format(
                        Locale.getDefault(),
                        "%02d:%02d",
                        remainTimeMin / 60,
                        remainTimeMin % 60
                    )
                )

                // The config value is divided by 60, with integer division, before it is
                // subtracted from the minute count. Example: 120 minutes and a value of 3630 give
                // 120 - 60 = 60, shown as 01:00; a result of 0 or less shows the no-time text
                // instead.
                val lockTime = remainTimeMin - timeLimitTime / 60

                if (lockTime > 0) {
                    binding!!.tvTimeLimitDesc.setText(
                        getString(
                            R.string.today_time_limit_lock_remain_time,
                            String.format(
                                Locale.getDefault(),
                                "%02d:%02d",
                                lockTime / 60,
                                lockTime % 60
                            )
                        )
                    )
                    binding!!.tvTimeLimitDesc.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.today_time_limit_on_apply
                        )
                    )
                } else {
                    binding!!.tvTimeLimitDesc.text = getString(R.string.today_time_limit_lock_no_time)

                    binding!!.tvTimeLimitDesc.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.today_time_limit_on_not_apply
                        )
                    )
                }
            } else {
                binding!!.vTimeLimitIcon.setEnabled(false)
                binding!!.tvTimeLimitTitle.setEnabled(false)
                binding!!.vTimeLimitSwitch.setEnabled(false)
                binding!!.tvTimeLimitTime.setVisibility(View.INVISIBLE)
                binding!!.tvTimeLimitDesc.setEnabled(false)

                binding!!.tvTimeLimitDesc.text = getString(R.string.today_time_limit_lock_not_apply)

                binding!!.tvTimeLimitDesc.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.today_time_limit_off
                    )
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A null view or an id not listed here matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.self_lock_stop -> {
                confirmSelfLockStop()
            }

            R.id.ll_hourly_lock_detail -> {
                openLockDetail()
            }

            R.id.ll_available_app_detail -> {
                openAlwaysAvailableApps()
            }

            R.id.statistics -> {
                openStatistics()
            }
        }
    }

    /**
     * Writes the date from ServerClock, then rebuilds the pie chart from the four totals with one
     * overlay per nonzero category, in the order game, social, media, etc, each using its total as
     * strokeWidth. If all four totals are 0, a single overlay in the none color with strokeWidth
     * 100 is drawn instead, so the chart is never left empty.
     */
    private fun updateChartAndDate() {
        // 날짜 표시
        try {
            binding!!.tvDate.text = dateFormat.format(
                Date(ServerClock.getInstance().time.calendar.timeInMillis))
        } catch (e: Exception) { }

        // 통계 그래프
        val context = context
        // A detached fragment has no context for resolving colors, so the chart is left as it was.
        if (context == null) return

        try {
            // Clearing first stops overlays from an earlier response from piling up.
            binding!!.pieGraph.clear()

            // 표시할 전체 통계가 없는경우 (전체)
            if (gameUsage == 0 && socialUsage == 0 && mediaUsage == 0 && etcUsage == 0) {
                val noneShape = ShapeOverlay().apply {
                    color = ContextCompat.getColor(context, R.color.app_usage_none)
                    strokeWidth = 100f
                }
                binding!!.pieGraph.addOverlay(noneShape)
            } else {
                if (gameUsage > 0) {
                    val shape1 = ShapeOverlay().apply {
                        color = ContextCompat.getColor(context, R.color.app_usage_game)
                        strokeWidth = gameUsage.toFloat()
                    }
                    binding!!.pieGraph.addOverlay(shape1)
                }

                if (socialUsage > 0) {
                    val shape2 = ShapeOverlay().apply {
                        color = ContextCompat.getColor(context, R.color.app_usage_social)
                        strokeWidth = socialUsage.toFloat()
                    }
                    binding!!.pieGraph.addOverlay(shape2)
                }

                if (mediaUsage > 0) {
                    val shape3 = ShapeOverlay().apply {
                        color = ContextCompat.getColor(context, R.color.app_usage_media)
                        strokeWidth = mediaUsage.toFloat()
                    }
                    binding!!.pieGraph.addOverlay(shape3)
                }

                if (etcUsage > 0) {
                    val shape4 = ShapeOverlay().apply {
                        color = ContextCompat.getColor(context, R.color.app_usage_etc)
                        strokeWidth = etcUsage.toFloat()
                    }
                    binding!!.pieGraph.addOverlay(shape4)
                }
            }

            // 뷰의 상태 변경 (데이터 변경)
            binding!!.pieGraph.postInvalidate()
        } catch (e: Exception) { }
    }

    /**
     * The contract the host activity must implement; onAttach checks it.
     */
    interface BlockInterface {
        /**
         * Receives each scroll change together with the scroll view's height and the content's
         * height, so the host can relate the offset to the total content size.
         */
        fun onScrollPositionChanged(v: View, newX: Int, newY: Int, oldX: Int, oldY: Int, scrollViewHeight: Int, contentHeight: Int)
        /**
         * Called once, at the end of each onCreateView.
         */
        fun onViewReady3()
    }

    /**
     * Forwards scroll changes of binding.scrollView to the host. It reads binding!! on each event,
     * and the listener only fires while the view it is attached to exists.
     */
    class TodayScrollListener(private val fragment: TodayFragment) : View.OnScrollChangeListener {
        override fun onScrollChange(
            v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
        ) {
            fragment.blockInterface?.onScrollPositionChanged(
                v!!,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY,
                fragment.binding!!.scrollView.getHeight(),
                fragment.binding!!.llContent.getHeight()
            )
        }
    }

    /**
     * The entry points of the listener classes of this package (RefreshMessageCallback,
     * SelfLockStopConfirmClickListener, HourlyLockResultCallback, ScheduleLockResultCallback,
     * AlwaysAvailableAppResultCallback, StopSelfLockResponseListener, StopSelfLockErrorListener,
     * AppUsageCategoryResponseListener, AppUsageCategoryErrorListener,
     * AppUsageTodayResponseListener, AppUsageTodayErrorListener, UserConfigResponseListener,
     * UserConfigErrorListener, HolidayResponseListener, HolidayErrorListener) that the requests and
     * launchers above use.
     */
    companion object {
        /**
         * Routes a handler message into handleRefreshMessage and passes its false result back.
         */
        @JvmStatic
        fun bridgeHandleMessage(fragment: TodayFragment, msg: Message): Boolean =
            fragment.handleRefreshMessage(msg)

        /**
         * The clicked view is ignored, and confirming always runs onSelfLockStopConfirmed.
         */
        @JvmStatic
        fun bridgeSelfLockCancel(fragment: TodayFragment, v: View?) {
            fragment.onSelfLockStopConfirmed()
        }

        /** The hourly lock screen's result is not used. */
        @JvmStatic
        fun bridgeUnusedResultA(result: ActivityResult?) { }

        /** The schedule screen's result is not used. */
        @JvmStatic
        fun bridgeUnusedResultB(result: ActivityResult?) { }

        /**
         * Reloads the count on every return, whatever the result code.
         */
        @JvmStatic
        fun bridgeRefreshAvailableApp(fragment: TodayFragment, result: ActivityResult?) {
            fragment.loadAvailableAppCount()
        }

        /**
         * isStop comes first here but second in onStopSelfLockResponse.
         */
        @JvmStatic
        fun bridgeStopSelfLockResponse(isStop: Boolean, fragment: TodayFragment, response: JSONObject?) {
            fragment.onStopSelfLockResponse(fragment, isStop, response)
        }

        /**
         * Network failures of the stop request are dropped, and the local stop recorded before the
         * request stays in effect.
         */
        @JvmStatic
        fun bridgeStopSelfLockError(error: VolleyError?) { }

        /**
         * Like the bridges below, it passes the fragment it is given on to the matching private
         * handler.
         */
        @JvmStatic
        fun bridgeCategoryResponse(fragment: TodayFragment, response: JSONObject?) {
            fragment.onAppUsageCategoryResponse(fragment, response)
        }

        @JvmStatic
        fun bridgeCategoryError(fragment: TodayFragment, error: VolleyError?) {
            fragment.onAppUsageCategoryError(fragment, error)
        }

        @JvmStatic
        fun bridgeAppUsageTodayResponse(fragment: TodayFragment, response: JSONObject?) {
            fragment.onAppUsageTodayResponse(fragment, response)
        }

        @JvmStatic
        fun bridgeAppUsageTodayError(fragment: TodayFragment, error: VolleyError?) {
            fragment.onAppUsageTodayError(fragment, error)
        }

        @JvmStatic
        fun bridgeHolidayResponse(fragment: TodayFragment, response: JSONObject?) {
            fragment.onHolidayResponse(fragment, response)
        }

        @JvmStatic
        fun bridgeHolidayError(fragment: TodayFragment, error: VolleyError?) {
            fragment.onHolidayError(fragment, error)
        }

        @JvmStatic
        fun bridgeUserConfigResponse(fragment: TodayFragment, response: JSONObject?) {
            fragment.onUserConfigResponse(fragment, response)
        }

        @JvmStatic
        fun bridgeUserConfigError(fragment: TodayFragment, error: VolleyError?) {
            fragment.onUserConfigError(fragment, error)
        }
    }
}
