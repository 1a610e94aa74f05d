/*
 * Fetches a usage-history document with a Volley POST when the screen opens and renders the
 * returned HTML in a WebView with long-click turned off. requestUsageHistory shows a loading
 * dialog and queues the request with a success listener and an error listener. The public static
 * dispatchResponse and dispatchRequestError forward to showContent and showNoContent. Both dismiss
 * the dialog; then showContent loads the HTML or shows a no-content toast, and showNoContent shows
 * the toast.
 */
package com.skt.thug.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.skt.thug.app.volley.parameter.GetPersonalInformationUsageHistoryRequest;
import com.skt.thug.app.volley.parameter.GetPersonalInformationUsageHistoryResponse;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kr.co.calroza.sk.R;

import org.json.JSONObject;

public final class PersonalInformationUsageHistoryActivity extends BaseActivity2 implements View.OnClickListener {

    public static final Companion companion = new Companion(null);

    /**
     * Assigned in onCreate. showContent reads it when a response arrives.
     */
    private WebView contentWebView;

    /**
     * Forwards to isLongClickAllowed, which returns true for any view.
     */
    public static boolean shouldAllowLongClick(View view) {
        return isLongClickAllowed(view);
    }

    public static void dispatchResponse(PersonalInformationUsageHistoryActivity activity, JSONObject response) {
        showContent(activity, response);
    }

    public static void dispatchRequestError(PersonalInformationUsageHistoryActivity activity, VolleyError error) {
        showNoContent(activity, error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_personal_information_usage_history);

            ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(this);

            View webViewView = findViewById(R.id.wv_content);
            Intrinsics.checkNotNullExpressionValue(webViewView, "findViewById(...)");
            WebView webView = (WebView) webViewView;
            this.contentWebView = webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWvMessage");
                webView = null;
            }

            // Long-click is disabled on the content WebView before anything is loaded into it.
            webView.setOnLongClickListener(new LongClickBlocker());
            webView.setLongClickable(false);

            // Called last, after the WebView field is set, because the response path writes into
            // that field.
            requestUsageHistory();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
            if (valueOf != null && valueOf.intValue() == R.id.iv_close) {
                finish();
            }
        } catch (Exception ignore) {
        }
    }

    private final void requestUsageHistory() {
        try {
            showLoadingDialog();
            GetPersonalInformationUsageHistoryRequest requestData = new GetPersonalInformationUsageHistoryRequest();
            requestData.category = "ansimpack_child";
            // Gson serializes the request object, including the fixed category, into a JSON
            // string. That string is re-parsed into a JSONObject for the POST body.
            String payload = ApiResponseHelper.Companion.createGson().toJson(requestData);
            JsonHeadersRequest request = new JsonHeadersRequest(
                    this,
                    false,
                    Request.Method.POST,
                    "https://portal.service.example/api/v4/popAgree",
                    new JSONObject(payload),
                    new UsageHistorySuccessListener(this),
                    new UsageHistoryErrorListener(this)
            );
            // The loading dialog stays up until one of the two listeners dismisses it.
            RequestQueueHolder.getInstance(this).addToRequestQueue(request);
        } catch (Exception e) {
            // Failures while building or queueing, such as a JSONException, close the dialog and
            // show the server error dialog, since no listener will fire.
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    private static final void showContent(PersonalInformationUsageHistoryActivity activity, JSONObject response) {
        // Dismissed before any check, so a null or error response returns silently with no toast.
        activity.dismissLoadingDialog();
        try {
            if (response == null || ApiResponseHelper.Companion.isErrorResponse(response)) {
                return;
            }
            // ResponseTypeToken supplies the full response type for Gson's fromJson.
            Type type = new ResponseTypeToken().getType();
            GetPersonalInformationUsageHistoryResponse responseData =
                    (GetPersonalInformationUsageHistoryResponse) ApiResponseHelper.Companion.createGson()
                            .fromJson(response.toString(), type);
            if (responseData == null) {
                return;
            }
            // The content is loaded only when it is non-null and not blank;
            // otherwise the no-content toast is shown.
            if (responseData.content != null && !StringsKt.isBlank(responseData.content)) {
                WebView webView = activity.contentWebView;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mWvMessage");
                    webView = null;
                }
                // With a null base URL the HTML is loaded without an origin, as text/html in
                // UTF-8. Content made only of spaces or newlines counts as blank and falls through
                // to the toast below.
                webView.loadDataWithBaseURL(null, responseData.content, "text/html", "UTF-8", null);
                return;
            }
            Toast.makeText(activity, R.string.personal_information_no_content, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Parse failures, such as a JSON shape Gson cannot map, end with the same toast as
            // missing content.
            activity.dismissLoadingDialog();
            Toast.makeText(activity, R.string.personal_information_no_content, Toast.LENGTH_SHORT).show();
        }
    }

    private static final boolean isLongClickAllowed(View view) {
        return true;
    }

    private static final void showNoContent(PersonalInformationUsageHistoryActivity activity, VolleyError error) {
        // Any network or server error ends with the no-content toast. The error itself is not
        // inspected.
        activity.dismissLoadingDialog();
        Toast.makeText(activity, R.string.personal_information_no_content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Has no members beyond constructors. The marker constructor delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
