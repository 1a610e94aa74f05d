/*
 * Shows app usage for today or for one of the three days before it. The screen has a total time
 * compared with the day before, a pie graph by category, an expandable list of apps grouped into
 * four categories and, for today only, the three most-used apps. Each dataset comes from its own
 * POST request queued with Volley. Every request is built with listener objects that take this
 * fragment; the companion forwarders reach the private handle methods, which parse the JSON with
 * Gson, fill fragment fields and refresh the views. The arrow clicks move dayOffset between 0 and
 * -3, and a serial counter drops day-usage replies that belong to an earlier day change.
 */
package kr.co.calroza.sk.main.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiResponseHelper
import app.api.JsonHeadersRequest
import app.api.RequestQueueHolder
import app.util.AppIconLoader
import app.util.ShapeOverlay
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.reflect.TypeToken
import com.skt.thug.app.fragment.BaseFragment
import com.skt.thug.app.monitor.ServerClock
import com.skt.thug.app.retroit.GetAppUsageByDayRequest
import com.skt.thug.app.retroit.GetAppUsageByDayResponse
import com.skt.thug.app.retroit.GetAppUsageCategoryRequest
import com.skt.thug.app.retroit.GetAppUsageTodayRequest
import com.skt.thug.app.retroit.GetAppUsageTodayResponse
import com.skt.thug.app.ui.LinearLayoutManagerWrapper
import com.skt.thug.app.util.ZPieGraph
import com.skt.thug.app.volley.parameter.GetAppUsageCategoryResponse
import com.skt.thug.app.volley.parameter.GetAppUsageTopRequest
import com.skt.thug.app.volley.parameter.GetAppUsageTopResponse
import com.skt.thug.app.volley.parameter.model.AppUsageCategory
import com.skt.thug.app.volley.parameter.model.AppUsageTop
import kr.co.calroza.sk.R
import org.json.JSONObject
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The fragment is also its own click listener for the two arrows and its own expand and collapse
 * listener for the category list, so those callbacks arrive at the overrides below.
 */
class UsageFragment : BaseFragment(), View.OnClickListener, ExpandableListView.OnGroupExpandListener,
    ExpandableListView.OnGroupCollapseListener {
    /**
     * The scroll view and its content layout are read only in notifyScrollChange, which reports
     * both heights to the host.
     */
    private lateinit var scrollContent: NestedScrollView
    private lateinit var contentLayout: LinearLayout
    private lateinit var dateText: TextView
    private lateinit var usageTimeText: TextView
    private lateinit var compareTitleText: TextView
    private lateinit var compareText: TextView
    /**
     * Redrawn by updatePieGraph from the four category totals after each category response.
     */
    private lateinit var pieGraph: ZPieGraph
    private lateinit var leftArrow: ImageView
    private lateinit var rightArrow: ImageView
    private lateinit var mostUsedAppsNone: TextView
    private lateinit var mostUsedAppsList: RecyclerView
    /**
     * Reads topApps directly on every bind, so replacing the topApps list is enough as long as the
     * adapter is notified afterwards.
     */
    private lateinit var mostUsedAppsAdapter: MostUsedAppsAdapter
    /**
     * These four views form the top-three section, which updateTop3Visibility shows only when
     * dayOffset is 0.
     */
    private lateinit var top3Title: ConstraintLayout
    private lateinit var top3Line: View
    private lateinit var top3Data: ConstraintLayout
    private lateinit var top3BottomLine: View
    private lateinit var appUsageList: ExpandableListView
    /**
     * Its four fixed groups map to the game, social, media and etc lists below, in that order.
     */
    private lateinit var appUsageAdapter: AppUsageExpandableAdapter

    /**
     * Set in onAttach from the host context and used to report readiness and scroll changes.
     */
    private var blockListener: BlockInterface? = null
    /**
     * Days relative to today: 0 is today and -3 is the lower limit. The arrows move it one step at
     * a time, and the request and label logic branches on it.
     */
    private var dayOffset = 0
    /**
     * The four category totals are sums in seconds from the last category response, and the
     * handler resets them to 0 before summing again.
     */
    private var gameTime = 0
    private var socialTime = 0
    private var mediaTime = 0
    private var etcTime = 0
    /**
     * Despite its name, handleDayTotalResponse stores the total of the selected day here;
     * handleDayUsageResponse prints it as the main usage time.
     */
    private var previousDayTime = 0
    /**
     * Holds the total of the day before the selected day, set from the second request in the
     * past-day chain and used only as the comparison base.
     */
    private var selectedDayTime = 0
    /**
     * Bumped on every day change. A day-usage response is applied only if it belongs to the
     * latest one.
     */
    private var dayRequestSerial = 0
    /**
     * The serial that the day-total callback last accepted. It starts at -1 so that no day-usage
     * reply can match before a callback has run; dayRequestSerial is raised before its first use,
     * so the first real serial is 1.
     */
    private var dayUsageSerial = -1
    /**
     * Formats a Calendar time as yyyyMMdd, which getSelectedDayKey then parses into an Int day
     * key.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    /**
     * Cleared to a new empty list on each day change and refilled only by a top-apps response.
     */
    private var topApps: ArrayList<AppUsageTop>? = ArrayList()
    /**
     * Each list is replaced, not cleared, at the start of a category response, so the adapter
     * always reads the newest lists.
     */
    private var gameCategories = ArrayList<AppUsageCategory>()
    private var socialCategories = ArrayList<AppUsageCategory>()
    private var mediaCategories = ArrayList<AppUsageCategory>()
    private var etcCategories = ArrayList<AppUsageCategory>()
    /**
     * Keyed by group position; SparseBooleanArray.get returns false for a key never set, so an
     * untouched group counts as collapsed in getGroupView.
     */
    private val expandedGroups = SparseBooleanArray()

    /**
     * The fragment's host context must implement this; onAttach enforces it.
     */
    interface BlockInterface {
        // Gets the raw scroll deltas plus the scroll view's height and its content's height,
        // enough for the host to tell how close the scroll is to the end.
        fun onScrollPositionChanged(
            view: View?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
            scrollContentHeight: Int,
            contentHeight: Int
        )

        // Called at the end of onCreateView after the first two requests are queued; it is not
        // called if any step in that method throws.
        fun onFragmentReady()
    }

    /**
     * Queues the request for today's and the previous day's totals. On success,
     * handleTodayResponse fills the header and then starts the category request for today.
     */
    private fun requestTodayUsage() {
        try {
            showProgressDialog()
            // The request object is serialized with the shared Gson instance and parsed back into
            // a JSONObject, because the Volley request takes a JSONObject body.
            val requestBody = GetAppUsageTodayRequest()
            val jsonElement = ApiResponseHelper.createGson().toJson(requestBody)
            val jsonPacket = JSONObject(jsonElement)
            val request = JsonHeadersRequest(
                requireContext(),
                false,
                Request.Method.POST,
                "https://api.service.example/tsafeApi/v4/children/getAppUsagePreNow",
                jsonPacket,
                UsageTodayResponseListener(this),
                UsageTodayErrorListener(this))
            // The progress dialog shown above stays up until one of the handlers or error handlers
            // calls dismissProgress.
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(request)
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
        }
    }

    /**
     * Runs on a reply to the today request. It validates the reply, parses it with TodayTypeToken,
     * sets the date label, time and comparison texts, and then asks for today's category
     * breakdown.
     */
    private fun handleTodayResponse(response: JSONObject?) {
        // Dismissed first, so every early return below leaves no dialog behind.
        dismissProgress()
        try {
            if (response == null) {
                showUnknownError(true)
                // The category request below is not sent on this path.
                return
            }
            // A reply that ApiResponseHelper marks as an error is shown with its own message and
            // ends the chain before the category request.
            if (ApiResponseHelper.isErrorResponse(response)) {
                showErrorResult(response, true)
                return
            }

            // The TypeToken subclass carries the full generic type to Gson, which needs it to
            // parse into GetAppUsageTodayResponse.
            val typeToken: Type = TodayTypeToken().type
            val result: GetAppUsageTodayResponse? =
                ApiResponseHelper.createGson().fromJson(response.toString(), typeToken)
            if (result == null) {
                showUnknownError(true)
                return
            }
            try {
                // With dayOffset at 0, this path always labels the header as today.
                dateText.setText(R.string.main_fragment_today_usage_today)
                val preDay = result.preDay
                val nowDay = result.nowDay
                var sign: String?
                var diff: Int

                // preDay and nowDay are seconds. For example, preDay 3600 and nowDay 5430 take the
                // middle branch, giving sign "+" and diff 1830.
                if (preDay == nowDay) {
                    sign = ""
                    diff = 0
                    compareText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.app_usage_equal
                        )
                    )
                } else if (preDay < nowDay) {
                    sign = "+"
                    diff = nowDay - preDay
                    compareText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.app_usage_plus
                        )
                    )
                } else {
                    sign = "-"
                    diff = preDay - nowDay
                    compareText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.app_usage_minus
                        )
                    )
                }
                // Turns seconds into hours and minutes and drops the leftover seconds; 5430
                // becomes 1 hour and 30 minutes, shown as "01:30".
                val usageText = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    result.nowDay / 3600,
                    (result.nowDay % 3600) / 60
                )
                usageTimeText.setText(usageText)
                compareTitleText.setText(R.string.main_fragment_today_usage_compare_today)
                // The sign is put before the zero-padded time; diff 1830 with "+" becomes
                // "+00:30", and equal days print "00:00" with no sign.
                val compareTextValue = String.format(
                    Locale.getDefault(),
                    "%s%02d:%02d",
                    sign,
                    diff / 3600,
                    (diff % 3600) / 60
                )
                compareText.setText(compareTextValue)
            } catch (ignored: Exception) {
            }
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
            return
        }
        try {
            // Today's key comes from the device clock formatted as yyyyMMdd, while
            // refreshUsageForDay builds its past-day keys from ServerClock.
            val currentDay = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
            requestCategoryUsage(currentDay.toInt())
        } catch (ignored: Exception) {
            dismissProgress()
            showUnknownError(true)
        }
    }

    private fun handleTodayError(error: VolleyError?) {
        dismissProgress()
        showUnknownError(true)
    }

    /**
     * Asks for the three most-used apps of the selected day. Callers send it only when dayOffset
     * is 0, so the key is today's.
     */
    private fun requestTopApps() {
        try {
            showProgressDialog()
            val requestBody = GetAppUsageTopRequest()
            requestBody.day = getSelectedDayKey()
            // Limits the reply to three apps, which matches the top-three section.
            requestBody.count = 3
            val jsonElement = ApiResponseHelper.createGson().toJson(requestBody)
            val jsonPacket = JSONObject(jsonElement)
            val request = JsonHeadersRequest(
                requireContext(),
                false,
                Request.Method.POST,
                "https://api.service.example/tsafeApi/v4/children/getAppUsageTop",
                jsonPacket,
                TopAppsResponseListener(this),
                TopAppsErrorListener(this))
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(request)
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
        }
    }

    private fun handleTopAppsResponse(response: JSONObject?) {
        dismissProgress()
        try {
            if (response == null) {
                showUnknownError(true)
                return
            }
            if (ApiResponseHelper.isErrorResponse(response)) {
                showErrorResult(response, true)
                return
            }

            val typeToken: Type = TopAppsTypeToken().type
            val result: GetAppUsageTopResponse? =
                ApiResponseHelper.createGson().fromJson(response.toString(), typeToken)
            if (result == null) {
                showUnknownError(true)
                return
            }
            // A fresh list is made even when the reply has no apps, so an empty reply clears any
            // earlier entries.
            topApps = ArrayList<AppUsageTop>()
            // The non-null assertion is safe only because isNullOrEmpty returned false on the same
            // property just before.
            if (!result.appUsageTop.isNullOrEmpty()) {
                topApps?.addAll(result.appUsageTop!!)
                mostUsedAppsAdapter.notifyDataSetChanged()
            }
            // Always runs after a valid reply. It switches between the empty-state text and the
            // list and notifies the adapter again.
            updateTopAppsView()
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
        }
    }

    private fun handleTopAppsError(error: VolleyError?) {
        dismissProgress()
        showUnknownError(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateTopAppsView() {
        updateTop3Visibility()
        try {
            if (topApps.isNullOrEmpty()) {
                mostUsedAppsNone.visibility = View.VISIBLE
                mostUsedAppsList.visibility = View.GONE
            } else {
                mostUsedAppsNone.visibility = View.GONE
                mostUsedAppsList.visibility = View.VISIBLE
            }
            mostUsedAppsAdapter.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }

    /**
     * All four views of the top-three section share one rule: visible only for today, gone for any
     * past day.
     */
    private fun updateTop3Visibility() {
        if (dayOffset == 0) {
            top3Title.visibility = View.VISIBLE
            top3Line.visibility = View.VISIBLE
            top3Data.visibility = View.VISIBLE
            top3BottomLine.visibility = View.VISIBLE
        } else {
            top3Title.visibility = View.GONE
            top3Line.visibility = View.GONE
            top3Data.visibility = View.GONE
            top3BottomLine.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the graph from the four category totals. Each category above zero adds one overlay
     * whose stroke width is its seconds, in the order game, social, media, etc. Returns without
     * drawing if the fragment has no context.
     */
    private fun updatePieGraph() {
        val context = context ?: return
        try {
            pieGraph.clear()
            // With no usage at all, a single overlay in the "none" colour with a fixed stroke
            // width of 100 is drawn, so the graph is not left blank.
            if (gameTime == 0 && socialTime == 0 && mediaTime == 0 && etcTime == 0) {
                val overlay = ShapeOverlay()
                overlay.setColor(ContextCompat.getColor(context, R.color.app_usage_none))
                overlay.setStrokeWidth(100f)
                pieGraph.addOverlay(overlay)
            } else {
                if (gameTime > 0) {
                    val overlay = ShapeOverlay()
                    overlay.setColor(ContextCompat.getColor(context, R.color.app_usage_game))
                    overlay.setStrokeWidth(gameTime.toFloat())
                    pieGraph.addOverlay(overlay)
                }
                if (socialTime > 0) {
                    val overlay = ShapeOverlay()
                    overlay.setColor(ContextCompat.getColor(context, R.color.app_usage_social))
                    overlay.setStrokeWidth(socialTime.toFloat())
                    pieGraph.addOverlay(overlay)
                }
                if (mediaTime > 0) {
                    val overlay = ShapeOverlay()
                    overlay.setColor(ContextCompat.getColor(context, R.color.app_usage_media))
                    overlay.setStrokeWidth(mediaTime.toFloat())
                    pieGraph.addOverlay(overlay)
                }
                if (etcTime > 0) {
                    val overlay = ShapeOverlay()
                    overlay.setColor(ContextCompat.getColor(context, R.color.app_usage_etc))
                    overlay.setStrokeWidth(etcTime.toFloat())
                    pieGraph.addOverlay(overlay)
                }
            }
            // postInvalidate queues a redraw, so the new overlays appear on the next frame.
            pieGraph.postInvalidate()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Starts loading data for dayOffset. Today uses the today request; a past day sends its
     * category request at once and a chain of two by-day requests for the header.
     */
    private fun refreshUsageForDay() {
        try {
            // Every call takes a new serial, including a move back to today, so a by-day reply
            // still in flight for an earlier past day no longer matches and is dropped.
            val serial = ++dayRequestSerial
            if (dayOffset == 0) {
                requestTodayUsage()
                return
            }
            // This calendar is moved to the selected day here and then moved again inside the
            // callback, so the callback's key is always the day before this key.
            val calendar = ServerClock.getInstance().calendar

            calendar.add(Calendar.DATE, dayOffset)
            // The key has a yyyyMMdd shape built by arithmetic: year times 10000 plus month times
            // 100 plus day. Calendar.MONTH counts from 0, hence the +1.
            var dayKey =
                calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(
                    Calendar.DATE
                )
            // First link of the chain: this reply stores the selected day's total, and its
            // callback then asks for the day before.
            requestDayTotal(dayKey, object : ApiResponseHelper.SuccessCallback {
                override fun onSuccess() {
                    // If the user changed day again before this reply came back, the second
                    // request is not sent.
                    if (serial != dayRequestSerial) return
                    // Records the serial whose chain is now in progress; handleDayUsageResponse
                    // applies a reply only while this still equals the latest serial.
                    dayUsageSerial = serial
                    calendar.add(Calendar.DATE, -1)
                    val dayKey: Int =
                        calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(
                            Calendar.DATE
                        )
                    requestDayUsage(dayKey)
                }
            })
            // Sent alongside the by-day chain, not after it, so the category list and graph may
            // update before the header does.
            requestCategoryUsage(dayKey)
        } catch (ignored: Exception) {
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAppUsageList() {
        try {
            updatePieGraph()
            appUsageAdapter.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns the selected day as a yyyyMMdd Int from the device calendar, or -1 if formatting or
     * parsing throws.
     */
    private fun getSelectedDayKey(): Int {
        val calendar = Calendar.getInstance()
        try {
            calendar.add(Calendar.DATE, dayOffset)
            return dateFormat.format(calendar.time).toInt()
        } catch (ignored: Exception) {
            return -1
        }
    }

    /**
     * Moves one day back unless already at -3, updates both arrow images, clears the top apps and
     * reloads the data for the new day.
     */
    private fun showPreviousDay() {
        try {
            if (dayOffset > -3) {
                dayOffset--
                if (dayOffset == -3) {
                    leftArrow.setImageResource(R.drawable.use_arrow_le_d)
                } else {
                    leftArrow.setImageResource(R.drawable.use_arrow_le)
                }
                rightArrow.setImageResource(R.drawable.use_arrow_ri)
                // Refresh is started before the top apps are cleared; both run on the main thread,
                // so no reply can arrive in between.
                refreshUsageForDay()
                updateTop3Visibility()
                // Past days show no top-three section, so the list is emptied right away and the
                // empty state is shown.
                topApps = ArrayList<AppUsageTop>()
                updateTopAppsView()
                if (dayOffset == 0) {
                    requestTopApps()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Moves one day forward unless already at today. When it reaches 0, it gives the right arrow
     * its use_arrow_ri_d image and asks for the top apps again.
     */
    private fun showNextDay() {
        // Run before the bounds check, so the section's visibility is reapplied even when the
        // click is ignored at today.
        updateTop3Visibility()
        try {
            if (dayOffset < 0) {
                dayOffset++
                leftArrow.setImageResource(R.drawable.use_arrow_le)
                if (dayOffset == 0) {
                    rightArrow.setImageResource(R.drawable.use_arrow_ri_d)
                } else {
                    rightArrow.setImageResource(R.drawable.use_arrow_ri)
                }
                refreshUsageForDay()
                updateTop3Visibility()
                topApps = ArrayList<AppUsageTop>()
                updateTopAppsView()
                if (dayOffset == 0) {
                    requestTopApps()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Expands each of the four fixed groups whose list has entries; the groups of empty lists are
     * left as they were.
     */
    private fun expandDefaultGroups() {
        try {
            if (!gameCategories.isEmpty()) {
                appUsageList.expandGroup(0)
            }
            if (!socialCategories.isEmpty()) {
                appUsageList.expandGroup(1)
            }
            if (!mediaCategories.isEmpty()) {
                appUsageList.expandGroup(2)
            }
            if (!etcCategories.isEmpty()) {
                appUsageList.expandGroup(3)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Asks for the total of one day. Its success listener carries the callback, so
     * handleDayTotalResponse can continue the past-day chain.
     */
    private fun requestDayTotal(day: Int, callback: ApiResponseHelper.SuccessCallback?) {
        try {
            showProgressDialog()
            val requestBody = GetAppUsageByDayRequest()
            requestBody.day = day
            val jsonElement = ApiResponseHelper.createGson().toJson(requestBody)
            val jsonPacket = JSONObject(jsonElement)
            val request = JsonHeadersRequest(
                requireContext(),
                false,
                Request.Method.POST,
                "https://api.service.example/tsafeApi/v4/children/getAppUsageByDay",
                jsonPacket,
                BlockResponseCallback(this, callback),
                DayTotalErrorListener(this))
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(request)
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
        }
    }

    /**
     * Stores the parsed daily total of the requested day and then runs the callback. Any error or
     * null reply stops the chain, so the day-before request is never sent.
     */
    private fun handleDayTotalResponse(response: JSONObject?, callback: ApiResponseHelper.SuccessCallback?) {
        dismissProgress()
        try {
            if (response == null) {
                showUnknownError(true)
                return
            }
            if (ApiResponseHelper.isErrorResponse(response)) {
                showErrorResult(response, true)
                return
            }

            val typeToken: Type = DayTotalTypeToken().type
            val result: GetAppUsageByDayResponse? =
                ApiResponseHelper.createGson().fromJson(response.toString(), typeToken)
            if (result == null) {
                showUnknownError(true)
                return
            }
            // This value is later printed as the main usage time and used as the comparison's
            // current side.
            previousDayTime = result.dailyTime
            // Runs the next step of the chain, which checks the serial and may send the day-before
            // request.
            callback?.onSuccess()
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
        }
    }

    private fun handleDayTotalError(error: VolleyError?) {
        dismissProgress()
        showUnknownError(true)
    }

    /**
     * Second link of the past-day chain: asks for the by-day total of the day before the selected
     * day.
     */
    private fun requestDayUsage(day: Int) {
        try {
            showProgressDialog()
            val requestBody = GetAppUsageByDayRequest()
            requestBody.day = day
            val jsonElement = ApiResponseHelper.createGson().toJson(requestBody)
            val jsonPacket = JSONObject(jsonElement)
            val request = JsonHeadersRequest(
                requireContext(),
                false,
                Request.Method.POST,
                "https://api.service.example/tsafeApi/v4/children/getAppUsageByDay",
                jsonPacket,
                DayUsageResponseListener(this),
                DayUsageErrorListener(this))
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(request)
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
        }
    }

    /**
     * Takes the day-before total, sets the labels for the selected dayOffset, and prints the
     * selected day's total with its difference from the day before.
     */
    private fun handleDayUsageResponse(response: JSONObject?) {
        dismissProgress()
        try {
            if (response == null) {
                showUnknownError(true)
                return
            }
            if (ApiResponseHelper.isErrorResponse(response)) {
                showErrorResult(response, true)
                return
            }

            val typeToken: Type = DayUsageTypeToken().type
            val result: GetAppUsageByDayResponse? =
                ApiResponseHelper.createGson().fromJson(response.toString(), typeToken)
            if (result == null) {
                showUnknownError(true)
                return
            }
            // Parsing happens before this check, but a reply from a chain replaced by a later day
            // change returns here without touching any view.
            if (dayUsageSerial != dayRequestSerial) {
                return
            }
            // Despite the field name, this is the day before's total, the base of the comparison.
            selectedDayTime = result.dailyTime
            // Each past offset has its own pair of strings; the else branch covers 0, which this
            // path does not normally reach, since today uses the today request.
            when (dayOffset) {
                -3 -> {
                    dateText.setText(R.string.main_fragment_today_usage_before_3)
                    compareTitleText.setText(R.string.main_fragment_today_usage_compare_before_3)
                }

                -2 -> {
                    dateText.setText(R.string.main_fragment_today_usage_before_2)
                    compareTitleText.setText(R.string.main_fragment_today_usage_compare_before_2)
                }

                -1 -> {
                    dateText.setText(R.string.main_fragment_today_usage_yesterday)
                    compareTitleText.setText(R.string.main_fragment_today_usage_compare_yesterday)
                }

                else -> {
                    dateText.setText(R.string.main_fragment_today_usage_today)
                    compareTitleText.setText(R.string.main_fragment_today_usage_compare_today)
                }
            }

            // dest is the day before and src is the selected day. For example, dest 3600 and src
            // 5430 take the "+" branch with diff 1830, shown as "+00:30", the same sign rule as
            // the today header.
            val dest = selectedDayTime
            val src = previousDayTime
            var sign: String?
            var diff: Int
            if (dest == src) {
                sign = ""
                diff = 0
                compareText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.app_usage_equal
                    )
                )
            } else if (dest < src) {
                sign = "+"
                diff = src - dest
                compareText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.app_usage_plus
                    )
                )
            } else {
                sign = "-"
                diff = dest - src
                compareText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.app_usage_minus
                    )
                )
            }

            // Shows the selected day's total, kept in previousDayTime, as hours and minutes,
            // leaving out the seconds.
            val usageText = String.format(
                Locale.getDefault(),
                "%02d:%02d",
                previousDayTime / 3600,
                (previousDayTime % 3600) / 60
            )
            usageTimeText.setText(usageText)

            // This local shadows the field, so the field is reached as this.compareText on the
            // next line.
            val compareText = String.format(
                Locale.getDefault(),
                "%s%02d:%02d",
                sign,
                diff / 3600,
                (diff % 3600) / 60
            )
            this.compareText.setText(compareText)
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
            return
        }
    }

    private fun handleDayUsageError(error: VolleyError?) {
        dismissProgress()
        showUnknownError(true)
    }

    /**
     * Asks for per-app usage with categories for one yyyyMMdd day. It is used for today after the
     * today reply, and for past days straight from refreshUsageForDay.
     */
    private fun requestCategoryUsage(statDate: Int) {
        try {
            showProgressDialog()
            val requestBody = GetAppUsageCategoryRequest()
            requestBody.statDate = statDate
            val jsonElement = ApiResponseHelper.createGson().toJson(requestBody)
            val jsonPacket = JSONObject(jsonElement)
            val request = JsonHeadersRequest(
                requireContext(),
                false,
                Request.Method.POST,
                "https://api.service.example/tsafeApi/v4/children/getAppUsageWithCategory",
                jsonPacket,
                CategoryResponseListener(this),
                CategoryErrorListener(this))
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(request)
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
        }
    }

    /**
     * Rebuilds the four category lists and totals from the reply, then redraws the graph and list
     * and expands the non-empty groups.
     */
    private fun handleCategoryResponse(response: JSONObject?) {
        dismissProgress()
        try {
            if (response == null) {
                showUnknownError(true)
                return
            }
            if (ApiResponseHelper.isErrorResponse(response)) {
                showErrorResult(response, true)
                return
            }

            val typeToken: Type = CategoryTypeToken().type
            val result: GetAppUsageCategoryResponse? =
                ApiResponseHelper.createGson().fromJson(response.toString(), typeToken)
            if (result == null) {
                showUnknownError(true)
                return
            }
            // A reply without the category array is treated as an error, and the previous lists
            // and totals stay on screen.
            if (result.appUsageWithCategory == null) {
                showUnknownError(true)
                return
            }
            // Totals and lists are reset only after validation, so a failed reply never leaves the
            // screen half cleared.
            gameTime = 0
            mediaTime = 0
            socialTime = 0
            etcTime = 0
            gameCategories = ArrayList<AppUsageCategory>()
            mediaCategories = ArrayList<AppUsageCategory>()
            socialCategories = ArrayList<AppUsageCategory>()
            etcCategories = ArrayList<AppUsageCategory>()
            for (category in result.appUsageWithCategory) {
                // Only the exact names GAME, SOCIAL and MEDIA get their own groups; any other
                // name, including a different case, is added to etc.
                when (category.categoryName) {
                    "GAME" -> {
                        // usageTime is summed as seconds after toInt; for example, two GAME apps
                        // of 600 and 1200 give a gameTime of 1800.
                        gameTime += category.usageTime.toInt()
                        gameCategories.add(category)
                    }

                    "SOCIAL" -> {
                        socialTime += category.usageTime.toInt()
                        socialCategories.add(category)
                    }

                    "MEDIA" -> {
                        mediaTime += category.usageTime.toInt()
                        mediaCategories.add(category)
                    }

                    else -> {
                        etcTime += category.usageTime.toInt()
                        etcCategories.add(category)
                    }
                }
            }
            refreshAppUsageList()
            // Runs after the adapter is notified, so the groups it expands already have their
            // children counted.
            expandDefaultGroups()
        } catch (e: Exception) {
            dismissProgress()
            showUnknownError(true)
            return
        }
    }

    private fun handleCategoryError(error: VolleyError?) {
        dismissProgress()
        showUnknownError(true)
    }

    /**
     * Fails attachment when the host context does not implement BlockInterface, naming the context
     * in the message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            blockListener = context as BlockInterface
        } catch (e: ClassCastException) {
            // Rethrown with a clearer message. The fragment cannot be attached without the
            // interface, since scroll and ready events go to it.
            throw ClassCastException("$context must implement BlockInterface")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Clicks are routed by view id; only the two arrow images have this fragment as their
     * listener.
     */
    override fun onClick(view: View?) {
        try {
            when (view?.id) {
                R.id.iv_chart_left_arrow -> {
                    showPreviousDay()
                }

                R.id.iv_chart_right_arrow -> {
                    showNextDay()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Remembers the collapsed state so that getGroupView can show the down arrow and the bottom
     * line rule for this group.
     */
    override fun onGroupCollapse(groupPosition: Int) {
        try {
            expandedGroups.put(groupPosition, false)
        } catch (ignored: Exception) {
        }
    }

    /**
     * The expandGroup calls in expandDefaultGroups also reach here, so groups expanded by default
     * are recorded too.
     */
    override fun onGroupExpand(groupPosition: Int) {
        try {
            expandedGroups.put(groupPosition, true)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Inflates the layout, binds every view, sets up both adapters and starts the today and
     * top-apps requests. Any exception skips the rest silently, but the view is still returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_main_usage, container, false)
        try {
            contentLayout = view.findViewById(R.id.ll_content)
            scrollContent = view.findViewById(R.id.sc_content)
            // Scroll changes go through a listener object and then forwardScrollChange into
            // notifyScrollChange.
            scrollContent.setOnScrollChangeListener(UsageScrollChangeListener(this))

            dateText = view.findViewById(R.id.tv_date)
            usageTimeText = view.findViewById(R.id.tv_usage_time)
            compareTitleText = view.findViewById(R.id.tv_compare_title)
            compareText = view.findViewById(R.id.tv_compare)
            pieGraph = view.findViewById(R.id.pie_graph)
            leftArrow = view.findViewById(R.id.iv_chart_left_arrow)
            leftArrow.setOnClickListener(this)
            rightArrow = view.findViewById(R.id.iv_chart_right_arrow)
            rightArrow.setOnClickListener(this)
            mostUsedAppsNone = view.findViewById(R.id.tv_most_used_apps_none)
            mostUsedAppsList = view.findViewById(R.id.rv_most_used_apps)
            // The list gets a wrapped LinearLayoutManager, and the custom divider is added only if
            // its drawable resolves.
            val linearLayoutManager =
                LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)
            mostUsedAppsList.layoutManager = linearLayoutManager
            val divider: DividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            val drawable: Drawable? = ContextCompat.getDrawable(
                requireContext(), R.drawable.most_used_apps_divider
            )
            if (drawable != null) {
                divider.setDrawable(drawable)
                mostUsedAppsList.addItemDecoration(divider)
            }
            mostUsedAppsAdapter = MostUsedAppsAdapter()
            mostUsedAppsList.setAdapter(mostUsedAppsAdapter)
            top3Title = view.findViewById(R.id.top_3_title)
            top3Line = view.findViewById(R.id.top_3_line)
            top3Data = view.findViewById(R.id.top_3_data)
            top3BottomLine = view.findViewById(R.id.top_3_bottom_line)
            // Applied once here for dayOffset 0, so the top-three section starts out visible.
            updateTop3Visibility()
            appUsageList = view.findViewById(R.id.elv_app_usage)
            appUsageAdapter = AppUsageExpandableAdapter()
            appUsageList.setAdapter(appUsageAdapter)
            appUsageList.setOnGroupExpandListener(this)
            appUsageList.setOnGroupCollapseListener(this)
            // The two first requests run in parallel, and each shows and dismisses the progress
            // dialog on its own.
            requestTodayUsage()
            requestTopApps()
            if (blockListener != null) {
                blockListener!!.onFragmentReady()
            }
        } catch (ignored: Exception) {
        }
        return view
    }

    /**
     * Forwards a scroll event to the host with the current heights of the scroll view and its
     * content layout; it does nothing if there is no listener.
     */
    private fun notifyScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        try {
            if (blockListener != null) {
                val scrollContentHeight = scrollContent.getHeight()
                val contentHeight = contentLayout.height
                blockListener!!.onScrollPositionChanged(
                    view,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY,
                    scrollContentHeight,
                    contentHeight
                )
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each subclass pins one generic response type for Gson. The two by-day tokens parse the same
     * type but are kept separate per request.
     */
    private class TodayTypeToken: TypeToken<GetAppUsageTodayResponse>()
    private class TopAppsTypeToken: TypeToken<GetAppUsageTopResponse>()
    private class DayTotalTypeToken: TypeToken<GetAppUsageByDayResponse>()
    private class DayUsageTypeToken: TypeToken<GetAppUsageByDayResponse>()
    private class CategoryTypeToken: TypeToken<GetAppUsageCategoryResponse>()

    /**
     * Shows four fixed groups (game, social, media, etc) with the apps of each as children. Data
     * comes from the fragment's lists and totals, so the adapter must be notified after
     * handleCategoryResponse replaces them.
     */
    private inner class AppUsageExpandableAdapter : BaseExpandableListAdapter() {
        private inner class ViewHolderParent {
            var topLine: View? = null
            var categoryIcon: View? = null
            var nameText: TextView? = null
            var arrow: View? = null
            var timeText: TextView? = null
            var bottomLine: View? = null
        }

        private inner class ViewHolderChild {
            var icon: ImageView? = null
            var nameText: TextView? = null
            var timeText: TextView? = null
        }

        /**
         * Items are never taken from the adapter; the views read the fragment lists by position.
         */
        override fun getChild(groupPosition: Int, childPosition: Int): Any? = null

        override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

        /**
         * Binds one app row: icon, name and usage as hours, minutes and seconds. The holder is
         * reused through the view tag.
         */
        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ViewHolderChild
            // A recycled row already has its holder in its tag, so views are looked up only on
            // first inflation.
            if (convertView == null) {
                holder = ViewHolderChild()
                view = LayoutInflater.from(activity).inflate(R.layout.item_main_category_child, parent, false)
                holder.icon = view.findViewById(R.id.iv_app_icon)
                holder.nameText = view.findViewById(R.id.tv_app_name)
                holder.timeText = view.findViewById(R.id.tv_app_time)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolderChild
            }

            try {
                // Group position chooses the list. An index out of range throws and is swallowed,
                // which leaves the row with its old content.
                val appUsage: AppUsageCategory? = when (groupPosition) {
                    0 -> gameCategories[childPosition]
                    1 -> socialCategories[childPosition]
                    2 -> mediaCategories[childPosition]
                    3 -> etcCategories[childPosition]
                    else -> null
                }
                if (appUsage != null) {
                    AppIconLoader.loadAppIcon(activity, appUsage.appIcon, appUsage.packageName, appUsage.appVersionCode, holder.icon, R.drawable.app_icon_circle)
                    holder.nameText?.setText(appUsage.getAppName())

                    val usageTime = appUsage.usageTime
                    // For example, 3725 seconds becomes "01:02:05".
                    val text = String.format(Locale.getDefault(), "%02d:%02d:%02d", (usageTime / 3600), (usageTime % 3600) / 60, (usageTime % 60))
                    holder.timeText?.setText(text)
                }
            } catch (ignored: Exception) {}

            return view
        }

        /**
         * Child counts follow the four lists, so a group with no apps has no rows.
         */
        override fun getChildrenCount(groupPosition: Int): Int = when (groupPosition) {
            0 -> gameCategories.size
            1 -> socialCategories.size
            2 -> mediaCategories.size
            3 -> etcCategories.size
            else -> 4
        }

        override fun getGroup(groupPosition: Int): Any? = null

        /**
         * The group count is always four, even when every list is empty, so the category headers
         * always appear.
         */
        override fun getGroupCount(): Int = 4

        override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

        /**
         * Binds a category header: icon, name, total time, the arrow image and the top and bottom
         * divider lines.
         */
        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ViewHolderParent
            if (convertView == null) {
                holder = ViewHolderParent()
                view = LayoutInflater.from(activity).inflate(R.layout.item_main_category_parent, parent, false)
                holder.topLine = view.findViewById(R.id.v_top_line)
                holder.categoryIcon = view.findViewById(R.id.v_category_icon)
                holder.nameText = view.findViewById(R.id.tv_category_name)
                holder.arrow = view.findViewById(R.id.v_arrow)
                holder.timeText = view.findViewById(R.id.tv_category_time)
                holder.bottomLine = view.findViewById(R.id.v_bottom_line)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolderParent
            }

            try {
                // Stays 0 for a position outside 0 to 3, which makes the arrow rule below treat
                // the group as having no children.
                var childCount = 0
                when (groupPosition) {
                    0 -> {
                        childCount = gameCategories.size
                        // The first group has no top line and only the last group has a bottom
                        // line, so lines appear only between and after the groups.
                        holder.topLine?.setVisibility(View.GONE)
                        holder.bottomLine?.setVisibility(View.GONE)
                        holder.categoryIcon?.setBackgroundResource(R.drawable.category_game)
                        holder.nameText?.setText(R.string.app_usage_category_game)
                        val timeText = String.format(
                            Locale.getDefault(),
                            "%02d:%02d:%02d",
                            gameTime / 3600,
                            (gameTime % 3600) / 60,
                            gameTime % 60
                        )
                        holder.timeText?.setText(timeText)
                    }
                    1 -> {
                        childCount = socialCategories.size
                        holder.topLine?.setVisibility(View.VISIBLE)
                        holder.bottomLine?.setVisibility(View.GONE)
                        holder.categoryIcon?.setBackgroundResource(R.drawable.category_social)
                        holder.nameText?.setText(R.string.app_usage_category_social)
                        val timeText = String.format(
                            Locale.getDefault(),
                            "%02d:%02d:%02d",
                            socialTime / 3600,
                            (socialTime % 3600) / 60,
                            socialTime % 60
                        )
                        holder.timeText?.setText(timeText)
                    }
                    2 -> {
                        childCount = mediaCategories.size
                        holder.topLine?.setVisibility(View.VISIBLE)
                        holder.bottomLine?.setVisibility(View.GONE)
                        holder.categoryIcon?.setBackgroundResource(R.drawable.category_media)
                        holder.nameText?.setText(R.string.app_usage_category_media)
                        val timeText = String.format(
                            Locale.getDefault(),
                            "%02d:%02d:%02d",
                            mediaTime / 3600,
                            (mediaTime % 3600) / 60,
                            mediaTime % 60
                        )
                        holder.timeText?.setText(timeText)
                    }
                    3 -> {
                        childCount = etcCategories.size
                        holder.topLine?.setVisibility(View.VISIBLE)
                        holder.bottomLine?.setVisibility(View.VISIBLE)
                        holder.categoryIcon?.setBackgroundResource(R.drawable.category_etc)
                        holder.nameText?.setText(R.string.app_usage_category_etc)
                        val timeText = String.format(
                            Locale.getDefault(),
                            "%02d:%02d:%02d",
                            etcTime / 3600,
                            (etcTime % 3600) / 60,
                            etcTime % 60
                        )
                        holder.timeText?.setText(timeText)
                    }
                }
                // An expanded group with children gets the up arrow and no bottom line. Otherwise
                // the down arrow is shown, and only the last group, at position 3, keeps its
                // bottom line.
                if (expandedGroups.get(groupPosition) && childCount > 0) {
                    holder.arrow?.setBackgroundResource(R.drawable.arrow_up)
                    holder.bottomLine?.setVisibility(View.GONE)
                } else {
                    holder.arrow?.setBackgroundResource(R.drawable.arrow_down)
                    if (groupPosition != 3) {
                        holder.bottomLine?.setVisibility(View.GONE)
                    } else {
                        holder.bottomLine?.setVisibility(View.VISIBLE)
                    }
                }
            } catch (ignored: Exception) {}

            return view
        }

        override fun hasStableIds(): Boolean = false

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false
    }

    /**
     * Lists the entries of topApps, of which the request asks for three, each with an icon, a name
     * and a time.
     */
    private inner class MostUsedAppsAdapter : RecyclerView.Adapter<MostUsedAppsAdapter.MostUsedAppsViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MostUsedAppsViewHolder =
            MostUsedAppsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_app_usage_most_used_apps, parent, false))

        override fun onBindViewHolder(holder: MostUsedAppsViewHolder, position: Int) {
            try {
                // topApps is never set to null in this class, so the assertion relies on that; any
                // failure leaves the row unbound.
                val data = topApps!![position]
                AppIconLoader.loadAppIcon(activity, data.appIcon, data.packageName, data.appVersionCode, holder.icon, R.drawable.use_app)
                holder.nameText.setText(data.getAppName())

                // Each part is zero-padded on its own and then fed into the time string resource.
                val hours = String.format(Locale.getDefault(), "%02d", data.getHour())
                val minutes = String.format(Locale.getDefault(), "%02d", data.getMinute())
                val seconds = String.format(Locale.getDefault(), "%02d", data.getSecond())
                holder.timeText.text = getString(R.string.today_usage_most_used_apps_time, hours, minutes, seconds)
            } catch (ignored: Exception) {}
        }

        /**
         * Reads the current list on each call, so a new list from a reply or a day change is
         * counted after the next notify.
         */
        override fun getItemCount(): Int = topApps?.size ?: 0

        /**
         * Inner, so it belongs to the adapter instance; it holds the three views found once per
         * inflated row.
         */
        inner class MostUsedAppsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ShapeableImageView = view.findViewById(R.id.siv_app_icon)
            val nameText: TextView = view.findViewById(R.id.tv_app_name)
            val timeText: TextView = view.findViewById(R.id.tv_time)
        }
    }

    /**
     * Entry points of the listener classes of this screen's requests and scroll view.
     */
    companion object {
        @JvmStatic
        fun forwardTodayResponse(fragment: UsageFragment, response: JSONObject?) = fragment.handleTodayResponse(response)

        @JvmStatic
        fun forwardTodayError(fragment: UsageFragment, error: VolleyError?) = fragment.handleTodayError(error)

        @JvmStatic
        fun forwardTopAppsResponse(fragment: UsageFragment, response: JSONObject?) = fragment.handleTopAppsResponse(response)

        @JvmStatic
        fun forwardTopAppsError(fragment: UsageFragment, error: VolleyError?) = fragment.handleTopAppsError(error)

        /**
         * The callback comes before the response here, unlike the handler's own parameter order,
         * and is passed on to continue the past-day chain.
         */
        @JvmStatic
        fun forwardDayTotalResponse(
            fragment: UsageFragment,
            callback: ApiResponseHelper.SuccessCallback?,
            response: JSONObject?
        ) = fragment.handleDayTotalResponse(response, callback)

        @JvmStatic
        fun forwardDayTotalError(fragment: UsageFragment, error: VolleyError?) = fragment.handleDayTotalError(error)

        @JvmStatic
        fun forwardDayUsageResponse(fragment: UsageFragment, response: JSONObject?) = fragment.handleDayUsageResponse(response)

        @JvmStatic
        fun forwardDayUsageError(fragment: UsageFragment, error: VolleyError?) = fragment.handleDayUsageError(error)

        @JvmStatic
        fun forwardCategoryResponse(fragment: UsageFragment, response: JSONObject?) = fragment.handleCategoryResponse(response)

        @JvmStatic
        fun forwardCategoryError(fragment: UsageFragment, error: VolleyError?) = fragment.handleCategoryError(error)

        @JvmStatic
        fun forwardScrollChange(
            fragment: UsageFragment,
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) = fragment.notifyScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY)
    }
}
