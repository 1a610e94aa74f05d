/*
 * Shows the app's service information screen: the installed version with an update link, the
 * sign-in time, the masked guardian phone number and a list of terms documents. onCreate fills the
 * local fields, then sends two queued requests, one for the latest version code and one for the
 * terms list. The static companion handlers take the activity as a parameter and write into its
 * private views, its agrees list and its adapter. Tapping a row either opens the open-source
 * licence screen, opens a terms page by URL, or sends a third request whose content goes into
 * AgreementCache before TermsAndConditionsViewActivity starts.
 */
package kr.co.calroza.sk.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.skt.thug.app.activity.BaseActivity2
import com.skt.thug.app.activity.OSLActivity
import com.skt.thug.app.activity.TermsAndConditionsViewActivity
import com.skt.thug.app.preference.AppPrefs
import com.skt.thug.app.preference.SecurePrefs
import com.skt.thug.app.retroit.GetAgreeContentRequest
import com.skt.thug.app.retroit.GetAppConfigValueRequest
import com.skt.thug.app.volley.parameter.GetTermsDetailsResponse
import com.skt.thug.app.volley.parameter.GetTermsRequest
import com.skt.thug.app.volley.parameter.GetTermsResponse
import com.skt.thug.app.volley.parameter.StringResponse
import com.skt.thug.app.volley.parameter.model.Agree
import com.skt.thug.app.volley.parameter.model.AgreeContent
import app.api.ApiResponseHelper
import app.api.JsonHeadersRequest
import app.api.JsonValueRequest
import app.api.RequestQueueHolder
import cache.AgreementCache
import app.device.DeviceInfo
import kr.co.calroza.sk.R
import com.android.volley.Request
import com.android.volley.VolleyError
import state.AppState
import app.util.FontUtil
import app.util.OneStoreLauncher
import app.util.PermissionHelper
import app.util.PhoneNumberUtil
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

/**
 * The class is its own click listener, for the close icon and the update link, and owns the agrees
 * list that backs TermsAdapter.
 */
class ServiceInfoActivity() : BaseActivity2(), View.OnClickListener
{
    companion object{
        /**
         * Sent as configKey in the version request, so the server returns the latest version code
         * as a string value.
         */
        private const val PARAMETER_APP_CONFIG_KEY = "LATEST_APP_VERSION_CODE_SETTING"
        /**
         * Used as the type for both the terms list request and the terms detail request.
         */
        private const val PARAMETER_TERMS_TYPE = "children"

        /**
         * Handles the version reply by dismissing the loading dialog, checking for an empty or
         * error response, parsing a StringResponse, and passing its value as an Int to
         * updateVersionView.
         */
        @JvmStatic
        fun handleVersionResponse(activity: ServiceInfoActivity, response : JSONObject?) {
            activity.dismissLoadingDialog()
            try {
                // A null reply or null parsed data shows the server error dialog; an error-shaped
                // reply goes to handleErrorResponse instead.
                if (response == null) {
                    activity.showServerErrorDialog(true)
                    return
                }

                if (ApiResponseHelper.isErrorResponse(response)) {
                    activity.handleErrorResponse(response, true)
                    return
                }

                val typeToken = object: TypeToken<StringResponse>() {}.type
                val data = ApiResponseHelper.createGson().fromJson<StringResponse>(response.toString(), typeToken)
                if (data == null) {
                    activity.showServerErrorDialog(true)
                    return
                }


                var latestVersion = data.value
                // A value that is not a plain integer, such as "1.2", throws NumberFormatException
                // here; the catch below only dismisses the dialog, so the view keeps the state set
                // by onCreate's updateVersionView(0).
                var latestVersionCode = Integer.parseInt(latestVersion)

                activity.updateVersionView(latestVersionCode)

            } catch (e : Exception) {
                activity.dismissLoadingDialog()
            }
        }

        /**
         * A failed version request only closes the loading dialog, with no error dialog, unlike
         * the terms handlers.
         */
        @JvmStatic
        fun handleVersionError(activity: ServiceInfoActivity, error: VolleyError) {
            activity.dismissLoadingDialog()
        }

        /**
         * Rebuilds the terms list from a GetTermsResponse and adds one local row at the end for
         * the open-source licence screen.
         */
        @JvmStatic
        fun handleTermsResponse(activity: ServiceInfoActivity, response : JSONObject?) {
            activity.dismissLoadingDialog()
            try {
                if (response == null) {
                    activity.showServerErrorDialog(true)
                    return
                }

                if (ApiResponseHelper.isErrorResponse(response)) {
                    activity.handleErrorResponse(response, true)
                    return
                }

                val typeToken = object: TypeToken<GetTermsResponse>() {}.type
                val data = ApiResponseHelper.createGson().fromJson<GetTermsResponse>(response.toString(), typeToken)
                if (data == null) {
                    activity.showServerErrorDialog(true)
                    return
                }

                // The list is cleared before refilling, so a repeated reply replaces the rows
                // instead of adding duplicates.
                activity.agrees.clear()
                for(agree1 in data.agrees) {
                    // Only messageClass 2 or 3 is kept; for example, received classes 1, 2, 3 and
                    // 2 leave three rows, and the licence row below makes four.
                    if(2 == agree1.messageClass || 3 == agree1.messageClass) {
                        activity.agrees.add(agree1)
                    }
                }

                // The local licence row uses the osl_messageId string as its id, which
                // handleItemClick compares to spot it; messageClass and idx are Integer.MAX_VALUE.
                var agree = Agree()
                agree.messageClass = Integer.MAX_VALUE
                agree.messageId = activity.getString(R.string.osl_messageId)
                agree.messageTitle = activity.getString(R.string.osl_title)
                agree.required = 1
                agree.idx = Integer.MAX_VALUE
                activity.agrees.add(agree)

                // The ListView redraws only after this call, as the adapter reads agrees directly.
                activity.termsAdapter.notifyDataSetChanged()
            } catch (e : Exception) {
                activity.dismissLoadingDialog()
                activity.showServerErrorDialog(true)
            }
        }

        /**
         * Any network failure on the terms list closes the loading dialog and shows the server
         * error dialog.
         */
        @JvmStatic
        fun handleTermsError(activity: ServiceInfoActivity, error: VolleyError) {
            activity.dismissLoadingDialog()
            activity.showServerErrorDialog(true)
        }

        /**
         * Handles the reply for one terms document; title comes from the tapped row and is passed
         * on to the viewer screen.
         */
        @JvmStatic
        fun handleTermsDetailsResponse(activity: ServiceInfoActivity, title : String, response : JSONObject?) {
            activity.dismissLoadingDialog()
            try {
                if (response == null) {
                    activity.showServerErrorDialog(true)
                    return
                }

                if (ApiResponseHelper.isErrorResponse(response)) {
                    activity.handleErrorResponse(response, true)
                    return
                }

                val typeToken = object: TypeToken<GetTermsDetailsResponse>() {}.type
                val data = ApiResponseHelper.createGson().fromJson<GetTermsDetailsResponse>(response.toString(), typeToken)
                if (data == null) {
                    activity.showServerErrorDialog(true)
                    return
                }

                // A non-empty serviceMessage list is handed to openTermsContent; an empty one
                // shows an information dialog saying there is no content, with one confirm button.
                if(!data.serviceMessage.isEmpty()) {
                    activity.openTermsContent(title, data.serviceMessage)
                } else {
                    activity.showCommonDialog(
                        activity.getString(R.string.information)
                        , activity.getString(R.string.terms_and_conditions_agreement_no_content)
                        , null, null
                        , activity.getString(R.string.confirm), null)
                }
            } catch (e : Exception) {
                activity.dismissLoadingDialog()
                activity.showServerErrorDialog(true)
            }
        }

        /**
         * Same failure handling as handleTermsError, for the detail request.
         */
        @JvmStatic
        fun handleTermsDetailsError(activity: ServiceInfoActivity, error: VolleyError) {
            activity.dismissLoadingDialog()
            activity.showServerErrorDialog(true)
        }


        /**
         * Picks one of three actions for a tapped row: the licence row opens OSLActivity, a row
         * with a URL opens the page directly, and any other row fetches its content by messageId.
         */
        @JvmStatic
        fun handleItemClick(activity: ServiceInfoActivity, agree: Agree, view: View) {
            try {
                // The licence row is matched by messageId against the same string resource
                // handleTermsResponse used to build it.
                if (activity.getString(R.string.osl_messageId).equals(agree.messageId)) {
                    val intent = Intent(activity, OSLActivity::class.java)
                    PermissionHelper.prepareInternalIntent(activity, intent)
                    activity.startActivity(intent)
                    return
                }

                // A null or empty url counts as missing, so the content is fetched by
                // requestTermsDetails and shown after its reply arrives.
                if(!TextUtils.isEmpty(agree.url)) {
                    activity.openTermsPage(agree.messageTitle, agree.url, agree.isPersonalInformation)
                } else {
                    activity.requestTermsDetails(agree.messageId, agree.messageTitle)
                }
            } catch (e : Exception) {
            }
        }
    }

    // Inner class, so it reads the activity's agrees list and resources directly; the list has no
    // copy of its own.
    inner class TermsAdapter(context: Context) : BaseAdapter() {

        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getItem(position: Int): Agree {
            return agrees[position]
        }

        /**
         * Every row reports id 0.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getCount(): Int {
            return agrees.size
        }

        /**
         * Uses the ViewHolder pattern: a new row is inflated only when convertView is null, and
         * reused rows get their views from the tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_service_info_temrs, parent, false)

                holder = ViewHolder()
                holder.container = convertView!!.findViewById<View>(R.id.ll_container) as LinearLayout
                holder.title = convertView!!.findViewById<View>(R.id.tv_title) as TextView

                convertView.setTag(holder)
            } else {
                holder = convertView.getTag() as ViewHolder
            }

            try {
                var item = getItem(position)
                holder.title.text = item.messageTitle

                // Rows with a messageId that are marked as personal information or location
                // collection get the larger bold style; all others get the regular size and medium
                // typeface. Both branches set size and typeface, so a recycled row never keeps the
                // previous row's style.
                if(item.messageId != null && (item.isPersonalInformation || item.isLocationCollect)) {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.service_info_item_title_bold_text_size))
                    holder.title.setTypeface(FontUtil.getBoldTypeface(this@ServiceInfoActivity))
                } else {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.service_info_item_title_text_size))
                    holder.title.setTypeface(FontUtil.getMediumTypeface(this@ServiceInfoActivity))
                }

                // Rebound on every getView because the row may be recycled; the listener holds
                // this position's item.
                holder.container.setOnClickListener(ServiceInfoAgreeClickListener(this@ServiceInfoActivity, item))

            } catch (e : Exception) {

            }


            // convertView is non-null here, since it was either passed in or inflated above.
            return convertView!!
        }

        inner class ViewHolder {
            lateinit var container: LinearLayout
            lateinit var title: TextView
        }
    }

    private lateinit var currentVersionView: TextView
    private lateinit var versionUpdateView: TextView
    private lateinit var termsAdapter: TermsAdapter
    // Shared by the adapter and handleTermsResponse; it is empty until the terms reply arrives.
    private val agrees = ArrayList<Agree>()

    // Sets up all views first, then starts the two network requests, so their handlers always find
    // the lateinit fields assigned.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_service_info)

            findViewById<View>(R.id.iv_close).setOnClickListener(this)
            currentVersionView = findViewById<View>(R.id.tv_version_name) as TextView
            versionUpdateView = findViewById<View>(R.id.tv_version_update) as TextView
            versionUpdateView.setOnClickListener(this)

            val tvJoinDate = findViewById<View>(R.id.tv_join_date) as TextView /* 가입일 */
            val tvGuardianPhoneNumber = findViewById<View>(R.id.tv_guardian_phone_number) as TextView

            termsAdapter = TermsAdapter(this)
            (findViewById<View>(R.id.lv_terms) as ListView).setAdapter(termsAdapter)

            // Passing 0 means any installed version code of 0 or more counts as latest, so the
            // update link stays hidden until the real latest code arrives.
            updateVersionView(0)

            // The stored sign-in timestamp is shown as date, AM/PM marker and 12-hour time in the
            // device locale.
            tvJoinDate.text = SimpleDateFormat("yyyy-MM-dd a hh:mm:ss", Locale.getDefault()).format(AppPrefs.getInstance(this).getSignInTimestamp())

            // The guardian number is read from SecurePrefs and shown with its tail masked.
            tvGuardianPhoneNumber.text = PhoneNumberUtil.maskPhoneNumberTail(
                SecurePrefs.getGuardianPhoneNumber(this@ServiceInfoActivity)
            )

            requestLatestVersion()
            requestAgreeTerms()

        } catch (e : Exception) {
        }
    }

    // Only the close icon and the update link are registered; any other id does nothing.
    override fun onClick(v: View) {
        try {
            when(v.id) {
                R.id.iv_close-> {
                    finish()
                }

                R.id.tv_version_update-> {
                    openAppStore()
                }
            }
        } catch (e : Exception) {
        }
    }

    // Marks the launch as external in AppState before leaving the app for the store page.
    private fun openAppStore() {
        try {
            AppState.isExternalLaunch = true
            OneStoreLauncher.openOneStore(this@ServiceInfoActivity, "YOUR_ONE_STORE_APP_ID")
        } catch (e : Exception) {
        }
    }

    // Sends the config key as a JSON body built by Gson; the reply is handled by the callbacks
    // built from this activity.
    private fun requestLatestVersion() {
        try {
            showLoadingDialog()

            val parameter = GetAppConfigValueRequest()
            parameter.configKey = PARAMETER_APP_CONFIG_KEY

            val data = ApiResponseHelper.createGson().toJson(parameter)
            val jsonObject = JSONObject(data)

            // The literal 1 is the request method value passed to JsonValueRequest.
            val request = JsonValueRequest(
                this@ServiceInfoActivity,
                false,
                1,
                "https://api.service.example/tsafeApi/v4/children/getAppConfigValue",
                jsonObject,
                VersionInfoSuccessCallback(this@ServiceInfoActivity),
                VersionInfoErrorCallback(this@ServiceInfoActivity)
            )

            RequestQueueHolder.getInstance(this@ServiceInfoActivity).addToRequestQueue(request)

        } catch (e: Exception) {
            dismissLoadingDialog()
        }
    }

    // Requests the terms list of type children in HTML version; a failure while building or
    // queueing the request shows the server error dialog.
    private fun requestAgreeTerms() {
        try {
            showLoadingDialog()

            val parameters = GetTermsRequest()
            parameters.type = PARAMETER_TERMS_TYPE
            parameters.version = GetTermsRequest.HTML

            val data = ApiResponseHelper.createGson().toJson(parameters)
            val jsonObject = JSONObject(data)

            val request = JsonHeadersRequest(
                this@ServiceInfoActivity,
                false,
                Request.Method.POST,
                "https://api.service.example/tsafeApi/v4/getAgrees",
                jsonObject,
                TermsSuccessCallback(this@ServiceInfoActivity),
                TermsErrorCallback(this@ServiceInfoActivity)
            )

            RequestQueueHolder.getInstance(this@ServiceInfoActivity).addToRequestQueue(request)

        } catch (e: Exception) {
            dismissLoadingDialog()
            showServerErrorDialog(true)
        }
    }

    // Fetches the content of one terms document by messageId; title is carried through the success
    // callback to the viewer.
    private fun requestTermsDetails(messageId : String, title : String) {
        try {
            showLoadingDialog()

            val parameters = GetAgreeContentRequest()
            parameters.type = PARAMETER_TERMS_TYPE
            parameters.messageId = messageId

            val data = ApiResponseHelper.createGson().toJson(parameters)
            val jsonObject = JSONObject(data)

            val request = JsonHeadersRequest(
                this@ServiceInfoActivity,
                false,
                Request.Method.POST,
                "https://api.service.example/tsafeApi/v4/getServiceMessageById",
                jsonObject,
                TermsDetailsSuccessCallback(this@ServiceInfoActivity, title),
                TermsDetailsErrorCallback(this@ServiceInfoActivity)
            )

            RequestQueueHolder.getInstance(this@ServiceInfoActivity).addToRequestQueue(request)

        } catch (e: Exception) {
            dismissLoadingDialog()
            showServerErrorDialog(true)
        }
    }

    // Compares the installed version code with latestVersionCode and shows either the old or the
    // latest label with the installed version name.
    private fun updateVersionView(latestVersionCode : Int) {
        try {
            var pm = getPackageManager()
            if(pm != null) {
                var packageInfo = with(DeviceInfo) { pm.getPackageInfoCompat(getPackageName(), 0) }
                var versionCode = PermissionHelper.getVersionCode(this@ServiceInfoActivity)

                // For example, installed 57 and latest 60 shows the old label and the update link;
                // installed 60 and latest 60 shows the latest label and hides the link.
                if(versionCode < latestVersionCode) {
                    currentVersionView.text = getString(R.string.service_info_version_old, packageInfo.versionName)
                    versionUpdateView.visibility = View.VISIBLE
                } else {
                    currentVersionView.text = getString(R.string.service_info_version_latest, packageInfo.versionName)
                    versionUpdateView.visibility = View.GONE
                }
            }

        } catch (e : Exception) {
        }
    }

    private fun openTermsPage(title : String, url : String, isPersonalInformation : Boolean) {
        try {
            // Both openers use TermsAndConditionsViewActivity. This one passes a url and resets
            // the shared AgreementCache list that openTermsContent fills, so an earlier list is not left
            // behind.
            AgreementCache.cachedAgreements = null

            // The URL and the personal-information flag travel as extras; the no-animation flag
            // suppresses the transition.
            val intent = Intent(this@ServiceInfoActivity, TermsAndConditionsViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("personalInformation", isPersonalInformation)
            startActivity(intent)
        } catch (e : Exception) {
        }
    }

    // Hands the content to the viewer through the shared AgreementCache, not through an intent
    // extra; only the title goes in the intent.
    private fun openTermsContent(title : String, agreeContents : ArrayList<AgreeContent>) {
        try {
            AgreementCache.cachedAgreements = agreeContents

            val intent = Intent(this@ServiceInfoActivity, TermsAndConditionsViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("title", title)
            startActivity(intent)
        } catch (e : Exception) {
        }
    }
}
