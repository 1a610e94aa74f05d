/*
 * Shows the open-source license page in a WebView and sends every tapped link to an external
 * viewer instead of navigating inside the WebView. Opening a link sets AppState.lockScreenVisible
 * and externalOpened. When the viewer returns, onExternalResult clears externalOpened and posts a
 * message that clears lockScreenVisible 3 seconds later, unless another link removes that message
 * first. The static dispatch methods take the activity and forward to the private timeout and
 * result handlers.
 */
package com.skt.thug.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import state.AppState;
import app.util.PermissionHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.co.calroza.sk.R;

public final class OSLActivity extends BaseActivity2 implements View.OnClickListener {

    public static final Companion companion = new Companion(null);

    /**
     * Bound to the main looper, so the delayed message is posted and handled on the UI thread.
     */
    private final Handler timeoutHandler;
    /**
     * Never assigned, so it stays 0. The same id posts, removes and matches the timeout message.
     */
    private int timeoutMessageId;
    private WebView webView;
    private final ActivityResultLauncher<Intent> externalLauncher;
    /**
     * True from launching an external link until its result returns. While it is set,
     * onUserLeaveHint returns early.
     */
    private boolean externalOpened;

    private final static class UrlOverrideWebViewClient extends WebViewClient {

        public interface UrlListener {
            void onUrlLoading(Uri url);
        }

        private final UrlListener listener;

        public UrlOverrideWebViewClient(UrlListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
        }

        /**
         * Every branch returns true, including a null request or a listener exception, so the
         * WebView never loads a tapped URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                if (request == null) {
                    return true;
                }
                Uri uri = request.getUrl();
                listener.onUrlLoading(uri);
                return true;
            } catch (Exception e) {
                return true;
            }
        }
    }

    public OSLActivity() {
        // Both are created in the constructor because registerForActivityResult must be called
        // before the activity is started.
        this.timeoutHandler = new Handler(Looper.getMainLooper(), new OslTimeoutCallback(this));
        this.externalLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new OslExternalResultListener(this)
        );
    }

    public static boolean dispatchTimeoutMessage(OSLActivity activity, Message message) {
        return activity.onTimeoutMessage(message);
    }

    public static void dispatchExternalResult(OSLActivity activity, ActivityResult result) {
        activity.onExternalResult(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_open_source_license);

            ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(this);

            View webViewView = findViewById(R.id.web_view);
            Intrinsics.checkNotNullExpressionValue(webViewView, "findViewById(...)");
            WebView webView = (WebView) webViewView;
            this.webView = webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWebView");
                webView = null;
            }

            webView.setWebViewClient(new UrlOverrideWebViewClient(new UrlOverrideWebViewClient.UrlListener() {
                @Override
                public void onUrlLoading(Uri url) {
                    Intrinsics.checkNotNullParameter(url, "url");
                    try {
                        // Removing any pending timeout first stops an earlier return's 3-second
                        // reset from clearing lockScreenVisible while this new link is open.
                        timeoutHandler.removeMessages(timeoutMessageId);
                        AppState.lockScreenVisible = true;
                        externalOpened = true;
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        PermissionHelper.prepareInternalIntent(OSLActivity.this, intent);
                        externalLauncher.launch(intent);
                    } catch (Exception e) {
                        AppState.lockScreenVisible = false;
                        externalOpened = false;
                    }
                }
            }));

            WebSettings settings = webView.getSettings();
            // LOAD_NO_CACHE fetches the page from the network every time. Overview mode with a
            // wide viewport fits the page width to the screen.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);

            webView.loadUrl("https://api.service.example:8443/" + getString(R.string.osl_url));
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            // Leaving for an external link skips both the reset and the base leave handling.
            // Otherwise lockScreenVisible is cleared before delegating.
            if (externalOpened) {
                return;
            }
            externalOpened = false;
            AppState.lockScreenVisible = false;
            super.onUserLeaveHint();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A null view maps to null and is ignored instead of throwing.
            Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
            if (valueOf != null && valueOf.intValue() == R.id.iv_close) {
                finish();
            }
        } catch (Exception ignore) {
        }
    }

    private final boolean onTimeoutMessage(Message it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            // Only a message with the timeout id clears the flag. Returning false lets the
            // Handler's own handleMessage run as well.
            if (it.what == timeoutMessageId) {
                AppState.lockScreenVisible = false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private final void onExternalResult(ActivityResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            externalOpened = false;
            // Any result code counts. For example, a return at time t clears lockScreenVisible at
            // about t + 3000 ms, unless a new link removes the message first.
            timeoutHandler.sendEmptyMessageDelayed(timeoutMessageId, 3000L);
        } catch (Exception ignore) {
        }
    }

    /**
     * Holds no state or methods. The public constructor taking a marker just delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
