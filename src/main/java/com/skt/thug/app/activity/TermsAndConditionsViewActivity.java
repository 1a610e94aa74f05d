/*
 * Shows a terms and conditions page in a WebView, taking the content from one of three sources
 * chosen in onCreate from the start intent: the legal representative message kept in preferences,
 * a URL loaded with JavaScript enabled, or the static agreements list copied from AgreementCache.
 * When there are several agreements, a button opens SelectVersionActivity with date-range labels,
 * and the index it returns through the result launcher picks which agreement to show. When the
 * intent asks for personal information handling, a POST fetches an app config value whose
 * comma-separated patterns the WebView client uses to send matching links to an outside viewer.
 * onDestroy clears the shared cache unless the activity is only being recreated.
 */
package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import cache.AgreementCache;
import app.device.InsetsHelper;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import state.AppState;
import app.util.PermissionHelper;

import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.retroit.GetAppConfigRequest;
import com.skt.thug.app.retroit.GetAppConfigResponse;
import com.skt.thug.app.volley.parameter.model.AgreeContent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kr.co.calroza.sk.R;

import org.json.JSONObject;

public class TermsAndConditionsViewActivity extends BaseActivity2 implements View.OnClickListener
{
    private WebView webView;
    private String url;

    /**
     * Returns true for any view, which as a long-click result marks the event as handled.
     */
    public static boolean alwaysAllow(final View view) {
        return true;
    }

    /**
     * Handles the version picker's result. On RESULT_OK it reads the "index" extra, which is 0
     * when the extra or the data is missing, and shows that agreement's HTML. An index past the
     * end of agreements throws, the empty catch swallows it, and the page stays as it was.
     */
    public static void onVersionSelected(final TermsAndConditionsViewActivity activity, final ActivityResult result) {
        try {
            if (result.getResultCode() == Activity.RESULT_OK) {
                int pos = 0;
                Intent data = result.getData();
                if(data != null)
                    pos = data.getIntExtra("index", 0);

                // A null base URL loads the HTML as inline data.
                activity.webView.loadDataWithBaseURL(null, agreements.get(pos).messageContent, "text/html", "UTF-8", null);
            }
        } catch (Exception e) { }
    }

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity is started; TermsResultCallback receives the picker's result.
     */
    private final ActivityResultLauncher<Intent> versionPickerLauncher =
            registerForActivityResult(new StartActivityForResult(), new TermsResultCallback(this));

    /**
     * Built in onCreate in agreement order and passed to the picker as the "title" extra.
     */
    public ArrayList<String> versionLabels = new ArrayList<>();
    private boolean showPersonalInformation = false;
    /**
     * URL fragments split from the app config reply. The field stays null until that reply
     * arrives, and while it is null the WebView client opens no links outside the app.
     */
    private String[] allowedUrlPatterns = null;

    /**
     * Static, so it outlives the activity instance; onCreate replaces it and treats index 0 as the
     * latest version.
     */
    public static ArrayList<AgreeContent> agreements = new ArrayList<>();

    /**
     * Volley error path for the app config request: it hides the loader and shows the server error
     * dialog.
     */
    public static void onAppConfigFailure(final TermsAndConditionsViewActivity activity, final VolleyError error) {
        activity.dismissLoadingDialog();
        activity.showServerErrorDialog(true);
    }

    /**
     * Checks run in order: a null reply, an error flag in the reply, then the Gson parse into
     * GetAppConfigResponse, and each failure shows an error and returns. On success appConfig is
     * trimmed and split on commas, so " a.com,b.org " gives ["a.com", "b.org"]. An empty appConfig
     * leaves the patterns as they were.
     */
    public static void onAppConfigResponse(final TermsAndConditionsViewActivity activity, final JSONObject response) {
        activity.dismissLoadingDialog();

        try {
            if (response == null) {
                activity.showServerErrorDialog(true);
                return;
            }

            if (ApiResponseHelper.Companion.isErrorResponse(response)) {
                activity.handleErrorResponse(response, true);
                return;
            }

            // getType yields the GetAppConfigResponse type that Gson needs to build the object.
            Type responseType = new AppConfigResponseType(activity).getType();

            GetAppConfigResponse appConfigResponse = (GetAppConfigResponse) ApiResponseHelper.Companion.createGson().fromJson(response.toString(), responseType);
            if (appConfigResponse == null) {
                activity.showServerErrorDialog(true);
                return;
            }

            if (!TextUtils.isEmpty(appConfigResponse.appConfig)) {
                activity.allowedUrlPatterns = appConfigResponse.appConfig.trim().split(",");
            }
        }
        catch (Exception e) {
            activity.dismissLoadingDialog();
            activity.showServerErrorDialog(true);
        }
    }

    /**
     * Opens SelectVersionActivity without animation and passes the labels under the "title" extra;
     * the chosen index comes back through versionPickerLauncher.
     */
    private void openVersionPicker() {
        try {
            Intent intent = new Intent(this, SelectVersionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putStringArrayListExtra("title", versionLabels);
            PermissionHelper.prepareInternalIntent(this, intent);
            versionPickerLauncher.launch(intent);
        }
        catch (Exception e) {
        }
    }

    /**
     * Posts a request for the PERSONAL_INFORMATION_BLOCK_URL config key, using the Gson-serialized
     * request as the JSON body. TermsSuccessListener or TermsErrorListener receives the outcome.
     */
    private void requestPersonalInfoBlockUrl() {
        try {
            showLoadingDialog();

            GetAppConfigRequest request = new GetAppConfigRequest();
            request.configKey = "PERSONAL_INFORMATION_BLOCK_URL";

            // The request is turned into a JSON string and back into a JSONObject because that is
            // the body type the Volley request takes.
            String json = ApiResponseHelper.Companion.createGson().toJson(request);
            JSONObject message = new JSONObject(json);

            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(
                    this, false,
                    Request.Method.POST,
                    "https://api.example/v4/children/getAppConfig",
                    message,
                    new TermsSuccessListener(this), new TermsErrorListener(this)
            );
            RequestQueueHolder.getInstance(this).addToRequestQueue(jsonRequest);

        } catch (Exception e) {
            dismissLoadingDialog();
            showServerErrorDialog(true);
        }
    }

    /**
     * The previous-terms button opens the version picker, and the confirm button closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.btn_see_previous) {
                openVersionPicker();
            }
            else if (id == R.id.tv_confirm) {
                finish();
            }
        }
        catch (Exception e) {
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try {
            // onDestroy sets this flag back to false.
            AppState.activityVisible = true;

            setContentView(R.layout.activity_terms_and_conditions_view);

            if (Build.VERSION.SDK_INT >= 35) {
                InsetsHelper.INSTANCE.applyWindowInsetsListener(findViewById(R.id.rl_container), true, false);
            }


            // Taken from the cache on every create. onDestroy clears the cache field (except on a
            // recreate) but not this one.
            agreements = AgreementCache.cachedAgreements;

            String title = "";
            boolean usePreferenceContent = false;

            // Read extras: "title", "url", "legalRepresentative" and "personalInformation". When
            // legalRepresentative is true, the title and URL come from preferences and replace the
            // extras.
            Intent startIntent = getIntent();
            if(startIntent != null) {
                if(startIntent.hasExtra("title"))
                    title = startIntent.getStringExtra("title");

                usePreferenceContent = startIntent.getBooleanExtra("legalRepresentative", false);
                if(usePreferenceContent) {
                    title = CommonDataPreference.getLegalRepresentativeTitle(this);
                    url = CommonDataPreference.getLegalRepresentativeUrl(this);
                }
                else {
                    url = startIntent.getStringExtra("url");
                }

                showPersonalInformation = startIntent.getBooleanExtra("personalInformation", false);
            }

            TextView tvTitle = (TextView)findViewById(R.id.tv_title);
            tvTitle.setText(title);


            webView = (WebView)findViewById(R.id.wb_message);

            Button btnSeeTerms = (Button)findViewById(R.id.btn_see_previous);
            btnSeeTerms.setOnClickListener(this);

            TextView tvConfirm = (TextView)findViewById(R.id.tv_confirm);
            tvConfirm.setOnClickListener(this);

            // 링크 처리 여부
            if (TextUtils.isEmpty(url)) {

                // With no URL the content is inline HTML from preferences or agreements, so long
                // presses get a listener and long-clicking is switched off.
                webView.setOnLongClickListener(new TermsLongClickListener());
                webView.setLongClickable(false);


                if (usePreferenceContent) {
                    // 법정대리인 기능으로 열린 경우

                    // 이전 약관 숨김
                    btnSeeTerms.setVisibility(View.GONE);

                    // An empty message cannot be shown, so a toast explains the problem and the
                    // screen closes.
                    String content = CommonDataPreference.getLegalRepresentativeMessage(this);
                    if (!TextUtils.isEmpty(content)) {
                        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    } else {
                        Toast.makeText(this, getString(R.string.terms_conditions_load_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    // Agreement 0 is shown first as the latest version; the previous-terms button
                    // appears only when there are at least two.
                    int agreementCount = agreements.size();
                    if (agreementCount != 0) {
                        webView.loadDataWithBaseURL(null, agreements.get(0).messageContent, "text/html", "UTF-8", null);

                        // 입력된 약관 목록이 있는경우 이전 약관 버튼 처리
                        if (agreementCount < 2) {
                            // 이전 약관 버튼 감춤
                            btnSeeTerms.setVisibility(View.GONE);
                        } else {
                            // 이전 약관 버튼 보여주고, 변경 일자 전달
                            btnSeeTerms.setVisibility(View.VISIBLE);
                            // createDttm is parsed as epoch milliseconds. Each older label spans
                            // from its own date to the next newer one's date: if agreement 1 is
                            // dated A and agreement 0 is dated B, label 1 reads "A ~ B". Label 0
                            // is the fixed "see latest" string.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                            for (int i = 0; i < agreementCount; ++i) {
                                if(i == 0)
                                    versionLabels.add(getString(R.string.terms_conditions_see_latest));
                                else {
                                    try {
                                        // A date that fails to parse drops that label from the
                                        // list.
                                        String prevCreateDttm = format.format(Long.valueOf(agreements.get(i-1).createDttm));
                                        String currCreateDttm = format.format(Long.valueOf(agreements.get(i).createDttm));

                                        String label = currCreateDttm + " ~ " + prevCreateDttm;
                                        versionLabels.add(label);
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.terms_conditions_load_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            } else {

                // 이전 약관 감춤
                btnSeeTerms.setVisibility(View.GONE);

                // url 링크 처리

                webView.setWebViewClient(new ExternalLinkWebViewClient());

                webView.setWebChromeClient(new WebChromeClient());

                WebSettings settings = webView.getSettings();
                // Only the URL path turns on JavaScript; the inline HTML paths keep the default
                // settings. Overview mode together with a wide viewport fits the page width to the
                // screen.
                settings.setJavaScriptEnabled(true);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);

                webView.loadUrl(url);
            }

            // Runs after the content load has started, so the pattern list can arrive while the
            // page is already showing; links tapped before it arrives load inside the WebView.
            if(showPersonalInformation) {
                requestPersonalInfoBlockUrl();
            }
        }
        catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Clears the shared cache so a later open does not reuse these entries; a recreate
            // (rotation) keeps it for the new instance.
            if (!isChangingConfigurations())
                AgreementCache.cachedAgreements = null;
            // Resets the flag set in onCreate, including when the activity is recreated for a
            // configuration change.
            AppState.activityVisible = false;
        }
        catch (Exception e) {
        }
    }

    /**
     * Left empty, so leaving the screen through Home runs nothing here and the base class's
     * handling is not called.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onUserLeaveHint() {}

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the transition animation when the screen pauses.
        overridePendingTransition(0, 0);
    }

    /**
     * When a navigation URL contains any configured pattern, it hands the URL to an outside
     * ACTION_VIEW handler and returns true so the WebView does not load it. The match is a plain
     * substring test, so the pattern "block" matches ".../block/x". Every other URL, and every URL
     * before the patterns arrive, falls through to default handling.
     */
    class ExternalLinkWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            if(request != null) {
                try {
                    String url = request.getUrl().toString();
                    if (!TextUtils.isEmpty(url) && allowedUrlPatterns != null) {
                        for (String pattern : allowedUrlPatterns) {
                            if (url.contains(pattern)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);

                                return true;
                            }
                        }
                    }
                } catch (Exception e) { }
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
