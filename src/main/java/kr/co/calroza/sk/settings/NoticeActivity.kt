/*
 * Shows a list of text notices whose bodies are fetched one at a time and rendered as HTML inside
 * an expandable list. On creation it posts a list request, and the list response fills items and
 * may open a notice passed in through the intent. A group click records the chosen index and seq,
 * then requests that notice's body. The content response stores the body in expandedContent and
 * expands the group, and the adapter and web view client then load that body into the child
 * WebView. selectedIndex, selectedSeq, expandedContent and each item's open and load flags are the
 * state these steps share, and they must be set in that order.
 */
package kr.co.calroza.sk.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView

import app.api.ApiResponseHelper
import app.api.JsonHeadersRequest
import app.api.RequestQueueHolder
import app.util.DateUtil
import app.util.PermissionHelper

import com.google.gson.reflect.TypeToken
import com.skt.thug.app.activity.BaseActivity2
import com.skt.thug.app.preference.NoticePreference
import com.skt.thug.app.retroit.GetNoticeContentRequest
import com.skt.thug.app.retroit.GetNoticeContentResponse
import com.skt.thug.app.retroit.GetNoticeRequest
import com.skt.thug.app.retroit.GetNoticeResponse
import com.skt.thug.app.retroit.model.NewNoticeItem

import kr.co.calroza.sk.R
import notice.PushNotice
import com.android.volley.Request
import com.android.volley.VolleyError

import org.json.JSONObject

import java.util.ArrayList
import java.util.Date

class NoticeActivity : BaseActivity2(), View.OnClickListener {

    private lateinit var adapter: NoticeExpandableAdapter
    /**
     * Set from the intent in onCreate; the list response handler reads it once and then sets it
     * back to null.
     */
    private var pendingItem: PushNotice? = null
    private lateinit var noticeList: ExpandableListView
    /**
     * Replaced by a new copy each time a list response carries a body, and used as the adapter's
     * backing data.
     */
    private var items: MutableList<NewNoticeItem> = mutableListOf()
    private var selectedIndex: Int = 0
    private var selectedSeq: Int = 0
    /**
     * Body of the notice being opened; it is null until its content response arrives and is reset
     * on every group click, so a previous notice's HTML is never loaded into a newly opened group.
     */
    private var expandedContent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_notice)
            findViewById<View>(R.id.iv_close).setOnClickListener(this)
            adapter = NoticeExpandableAdapter()
            noticeList = findViewById<ExpandableListView>(R.id.elv_list).apply {
                setAdapter(this@NoticeActivity.adapter)
                setOnGroupClickListener(groupClickListener)
                setOnGroupExpandListener(GroupExpandListener(this@NoticeActivity))
                setOnGroupCollapseListener(NoticeGroupCollapseListener(this@NoticeActivity))
            }
            // A pushed notice handed on by the main screen is opened once the list arrives.
            pendingItem = intent?.getSerializableExtra("com.skt.thug.app.extra.PUSH_NOTICE") as? PushNotice
            requestNoticeList()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Read marks are saved when the screen is destroyed, after super.onDestroy.
        persistReadMarks()
    }

    override fun onClick(v: View) {
        try {
            if (v.id == R.id.iv_close) {
                finish()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Marks the seq of each listed notice as shown in NoticePreference, skipping those already
     * marked, so their new badges are hidden next time.
     */
    fun markAllRead() {
        try {
            items.forEach {
                if (!NoticePreference.isNoticeListSeqShown(this@NoticeActivity, "" + it.seq)) {
                    NoticePreference.setNoticeListSeqShown(this@NoticeActivity, "" + it.seq)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Posts the notice list query for the fixed category and this app's version code; if building
     * or queueing the request throws, the loading dialog shown just before is dismissed.
     */
    private fun requestNoticeList() {
        try {
            showLoadingDialog()
            val param = GetNoticeRequest().apply {
                searchCategory = "ansimpack_child"
                versionCode = PermissionHelper.getVersionCode(this@NoticeActivity)
            }
            val json = ApiResponseHelper.createGson().toJson(param)
            val body = JSONObject(json)
            val req = JsonHeadersRequest(
                this@NoticeActivity,
                false,
                Request.Method.POST,
                "https://notice-api.example:8443/api/notice/list",
                body,
                NoticeSuccessCallback(this@NoticeActivity),
                NoticeListErrorCallback(this@NoticeActivity)
            )
            RequestQueueHolder.getInstance(this@NoticeActivity).addToRequestQueue(req)
        } catch (e: Exception) {
            dismissLoadingDialog()
        }
    }

    /**
     * Posts a request for one notice's body by seq; it follows the same pattern as the list
     * request.
     */
    private fun requestContent(seq: Int) {
        try {
            showLoadingDialog()
            val param = GetNoticeContentRequest().apply {
                this.seq = seq
            }
            val json = ApiResponseHelper.createGson().toJson(param)
            val body = JSONObject(json)
            val req = JsonHeadersRequest(
                this@NoticeActivity,
                false,
                Request.Method.POST,
                "https://notice-api.example:8443/api/notice",
                body,
                NoticeContentSuccessCallback(this@NoticeActivity),
                NoticeContentErrorCallback(this@NoticeActivity)
            )
            RequestQueueHolder.getInstance(this@NoticeActivity).addToRequestQueue(req)
        } catch (e: Exception) {
            dismissLoadingDialog()
        }
    }

    private val groupClickListener: ExpandableListView.OnGroupClickListener = NoticeGroupClickListener(this)

    /**
     * Returning true consumes the click, so the list doesn't expand the group at once; expansion
     * waits for handleContentResponse. Returning false on an open item lets the list do its
     * default collapse.
     */
    fun dispatchGroupClick(groupPosition: Int): Boolean {
            try {
                val item = items[groupPosition]

                // Clearing load lets getChildView load the web page again when this group is
                // reopened.
                item.load = false
                selectedIndex = groupPosition
                selectedSeq = item.seq
                expandedContent = null
                if (item.open) {
                    item.open = false
                    return false
                }
                item.open = true
                // An unopened item is marked open and its body requested; for example, clicking
                // group 3 with seq 120 stores index 3 and seq 120, then requests seq 120.
                requestContent(selectedSeq)
                return true
            } catch (e: Exception) {
            }
            return false
        }

    /**
     * Order matters: "&amp;" is decoded after "&lt;" and "&gt;", so "&amp;lt;" becomes the literal
     * text "&lt;" rather than "<". For example, "&lt;b&gt;" becomes "<b>".
     */
    private fun decodeContent(rawContent: String): String {
        var decodedContent = rawContent
        decodedContent = Regex("&lt;").replace(decodedContent, "<")
        decodedContent = Regex("&gt;").replace(decodedContent, ">")
        decodedContent = Regex("&amp;").replace(decodedContent, "&")
        decodedContent = Regex("&quot;").replace(decodedContent, "\"")
        decodedContent = Regex("&nbsp;").replace(decodedContent, " ")
        decodedContent = Regex("&#35").replace(decodedContent, "#")
        decodedContent = Regex("&#37").replace(decodedContent, "%")
        decodedContent = Regex("&#39").replace(decodedContent, "'")
        return decodedContent
    }

    companion object {
        /**
         * Takes the activity explicitly so it can be called from callbacks that hold only an
         * activity reference; a null or unparseable response shows the server error dialog.
         */
        @JvmStatic
        fun handleListResponse(activity: NoticeActivity, jso: JSONObject?) {
            activity.dismissLoadingDialog()
            try {
                if (jso == null) {
                    activity.showServerErrorDialog(true);return
                }
                val typeToken2 = object : TypeToken<GetNoticeResponse>() {}
                val gson2 = ApiResponseHelper.createGson().fromJson<GetNoticeResponse>(jso.toString(), typeToken2.type)
                    ?: run { activity.showServerErrorDialog(true);return }
                gson2.body?.let {
                    // A response without a body keeps the current items, but the adapter is still
                    // notified.
                    activity.items = ArrayList(it)
                }
                activity.adapter.notifyDataSetChanged()
                activity.pendingItem?.let { pi ->
                    var seq = -1
                    try {
                        // A notiSeq that isn't a number leaves seq at -1, so no group is opened
                        // for it.
                        seq = pi.notiSeq!!.toInt()
                    } catch (e: NumberFormatException) {
                    }
                    val index = if (seq != -1) activity.items.indexOfFirst { it.seq == seq } else -1
                    if (index != -1) {
                        val item = activity.items[index]
                        item.open = false
                        item.load = false
                        activity.selectedIndex = index
                        activity.selectedSeq = item.seq
                        activity.expandedContent = null
                        // The item's state is reset first so the click is taken as an open, which
                        // requests that notice's body, as a user tap would.
                        activity.groupClickListener.onGroupClick(activity.noticeList, null, index, 0L)
                    }
                    // Cleared whether or not a matching notice was found, so a later list reload
                    // never reopens it.
                    activity.pendingItem = null
                }
            } catch (e: Exception) {
                activity.dismissLoadingDialog()
                activity.showServerErrorDialog(true)
            }
        }
        @JvmStatic
        fun handleListError(activity: NoticeActivity, error: VolleyError) {
            activity.dismissLoadingDialog()
            activity.showServerErrorDialog(true)
        }
        /**
         * Scrolls to the selected group, stores its body and expands it with animation; the
         * expansion makes the list rebuild the child view, and getChildView then starts the load.
         */
        @JvmStatic
        fun handleContentResponse(activity: NoticeActivity, jso: JSONObject?) {
            activity.dismissLoadingDialog()
            try {
                if (jso == null) { activity.showServerErrorDialog(true); return }
                val typeToken = object : TypeToken<GetNoticeContentResponse>() {}
                val response = ApiResponseHelper.createGson().fromJson<GetNoticeContentResponse>(jso.toString(), typeToken.type)
                    ?: run { activity.showServerErrorDialog(true); return }
                activity.noticeList.setSelectionFromTop(activity.selectedIndex, 0)
                val content = response.content
                activity.expandedContent = content
                activity.noticeList.expandGroup(activity.selectedIndex, true)
            } catch (e: Exception) {
                activity.dismissLoadingDialog()
                activity.showServerErrorDialog(true)
            }
        }
        @JvmStatic
        fun handleContentError(activity: NoticeActivity, error: VolleyError) {
            activity.dismissLoadingDialog()
            // Marking the item closed makes the next click on it request the body again instead of
            // taking the collapse branch.
            closeItemAt(activity, activity.selectedIndex)
            activity.showServerErrorDialog(true)
        }

        /**
         * Throws if index is outside items; callers here pass selectedIndex.
         */
        @JvmStatic
        fun closeItemAt(activity: NoticeActivity, index: Int) {
            activity.items[index].open = false
        }

    }

    /**
     * Saves read marks on a background thread via NoticeRefreshRunnable; if starting that fails,
     * each item's seq is marked shown on the calling thread instead.
     */
    private fun persistReadMarks() {
        try {
            if (items != null) {
                val runnable = NoticeRefreshRunnable(this)
                Thread(runnable).start()
            }
        } catch (e: Exception) {
            items?.forEach {
                NoticePreference.setNoticeListSeqShown(this@NoticeActivity, "" + it.seq)
            }
        }
    }

    /**
     * Keeps at most one group expanded: for example, with group 2 expanded, expanding group 5
     * collapses 2 and records 5. It then marks the item open and posts NoticeExpandRunnable 50 ms
     * later.
     */
    class GroupExpandListener(private val activity: NoticeActivity) : ExpandableListView.OnGroupExpandListener {

        private var lastExpandedIndex = -1

        override fun onGroupExpand(groupPosition: Int) {
            if (groupPosition != lastExpandedIndex && lastExpandedIndex != -1) {
                activity.noticeList.collapseGroup(lastExpandedIndex)
            }
            lastExpandedIndex = groupPosition
            activity.items[lastExpandedIndex].open = true
            activity.noticeList.postDelayed(NoticeExpandRunnable(activity, groupPosition), 50L)
        }

        companion object {
            /**
             * Scrolls the list so position sits at the top, ignoring any exception.
             */
            @JvmStatic
            fun scrollListTo(activity: NoticeActivity, position: Int) {
                try {
                    activity.noticeList.setSelectionFromTop(position, 0)
                } catch (e: Exception) { }
            }
        }

    }

    /**
     * Serves one group per notice and exactly one WebView child per group; ids are positions, so
     * they aren't stable across list reloads.
     */
    private inner class NoticeExpandableAdapter : BaseExpandableListAdapter() {

        /**
         * Uses the web view's Boolean tag to load in two passes: first a blank page, then the
         * decoded notice HTML once that blank page finishes.
         */
        private inner class NoticeWebViewClient(private val activity: NoticeActivity) : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                try {
                    val content = activity.expandedContent
                    // The tag is cleared before loading, so the second onPageFinished (from the
                    // notice HTML itself) takes the else branch and scrolls instead of loading
                    // again.
                    if (content != null && view.tag as Boolean) {
                        view.tag = false
                        view.loadDataWithBaseURL(null, activity.decodeContent(content), "text/html", "UTF-8", null)
                        view.visibility = View.VISIBLE
                    } else {
                        // Runs after the notice HTML finishes, or when no content is waiting,
                        // scrolling the selected group to the top.
                        activity.noticeList.smoothScrollToPositionFromTop(activity.selectedIndex, 0)
                    }
                } catch (e: Exception) {
                }
            }
        }

        override fun getGroup(groupPosition: Int): Any = items[groupPosition]
        override fun getGroupCount(): Int = items.size
        override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()
        override fun hasStableIds(): Boolean = false

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
            var v: View
            val holder: ViewHolderParent
            if (convertView == null) {
                holder = ViewHolderParent()
                v = LayoutInflater.from(this@NoticeActivity).inflate(R.layout.item_notice_parent, parent, false)
                holder.titleView = v.findViewById(R.id.tv_title)
                holder.timeView = v.findViewById(R.id.tv_time)
                holder.newBadge = v.findViewById(R.id.tv_new)
                holder.arrowView = v.findViewById(R.id.v_arrow)
                v.tag = holder
            } else {
                holder = convertView.tag as ViewHolderParent
                v = convertView
            }
            try {
                val item: NewNoticeItem = items[groupPosition]
                // Trims leading and trailing characters up to and including space, which covers
                // whitespace and control characters.
                holder.titleView!!.text = item.subject.trim { it <= ' ' }
                // createDate is taken as epoch milliseconds and shown like 2020.01.31.
                holder.timeView!!.text = DateUtil.formatDate("yyyy.MM.dd", Date(item.createDate))
                // The new badge stays visible until the notice's seq is recorded in
                // NoticePreference.
                if (NoticePreference.isNoticeListSeqShown(this@NoticeActivity, "" + item.seq)) {
                    holder.newBadge!!.visibility = View.GONE
                } else {
                    holder.newBadge!!.visibility = View.VISIBLE
                }
                if (item.open) {
                    holder.arrowView!!.setBackgroundResource(R.drawable.arrow_up)
                } else {
                    holder.arrowView!!.setBackgroundResource(R.drawable.arrow_down)
                }
            } catch (e: Exception) {
            }
            return v
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
            var v: View
            val holder: ViewHolderChild
            if (convertView == null) {
                holder = ViewHolderChild()
                v = LayoutInflater.from(this@NoticeActivity).inflate(R.layout.item_new_notice_child, parent, false)
                holder.webView = v.findViewById(R.id.wv_notice)
                // A new WebView starts with tag false, so a page finishing before any content
                // arrives only scrolls.
                holder.webView.tag = false
                holder.webView.webViewClient = NoticeWebViewClient(this@NoticeActivity)
                holder.webView.settings.apply {
                    useWideViewPort = true
                    loadWithOverviewMode = true
                }
                v.tag = holder
            } else {
                holder = convertView.tag as ViewHolderChild
                v = convertView
            }
            try {
                val entry: NewNoticeItem = items[groupPosition]
                // The list rebinds child views on layout and scroll; the load flag makes sure only
                // the first bind after a content response starts loading, and the seq check keeps
                // other groups' recycled views untouched.
                if (this@NoticeActivity.selectedSeq == entry.seq && expandedContent != null && !entry.load) {
                    entry.load = true
                    holder.webView.visibility = View.GONE
                    holder.webView.tag = true
                    // The view is hidden and the blank page loaded; the HTML is set in
                    // onPageFinished of NoticeWebViewClient, and the view is shown again there.
                    holder.webView.loadUrl("about:blank")
                }
            } catch (e: Exception) {
            }
            return v
        }

        /**
         * Each notice has a single child, the WebView holding its body.
         */
        override fun getChildrenCount(groupPosition: Int): Int = 1

        /**
         * Returns the item's own content field, while the WebView shows expandedContent from the
         * content response.
         */
        override fun getChild(groupPosition: Int, childPosition: Int): Any = items[groupPosition].content

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

        private inner class ViewHolderChild {
            lateinit var webView: WebView
        }

        private inner class ViewHolderParent {
            var titleView: TextView? = null
            var timeView: TextView? = null
            var newBadge: TextView? = null
            var arrowView: View? = null
        }
    }

}
