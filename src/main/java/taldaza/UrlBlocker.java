/*
 * Inspects accessibility events from a fixed set of browser and messaging packages and looks for
 * URLs, either in the event text or in the active window's node tree. processEvent filters events
 * by package and type and picks a handler for the package. Each handler ends in isBlockedUrl,
 * which checks a local database before asking ScanHelper and stores the verdict. A blocked result
 * opens the configured safe page in browser packages and, after a delay, shows the block page. The
 * static pending flag is set when a scan returns 12 and is cleared by a main-looper message 300 ms
 * later; while it is set, processEvent ignores events.
 */
package taldaza;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.skt.thug.hazard.blocker.activity.BlockWebActivity;

import app.hazard.HazardDatabase;
import app.hazard.ScanHelper;
import kr.co.calroza.sk.R;

public class UrlBlocker {

    /**
     * Package of the last event that processEvent accepted while not pending. launch reads it
     * later to decide whether to start an activity.
     */
    public static String currentPackage = "";

    /**
     * Created on the first isBlockedUrl call that gets past the empty-input checks, then shared by
     * every later call.
     */
    private static HazardDatabase cache;

    /**
     * Created on the first getInstance call and returned from then on.
     */
    private static UrlBlocker instance;

    /**
     * Main-looper handler; isBlockedUrl posts what == 1 messages to it, and HandlerCallback turns
     * those into a reset of pending.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper(), new HandlerCallback());

    /**
     * While true, processEvent returns without inspecting any event.
     */
    private static boolean pending;

    /**
     * Application context taken at each processed event and used by the handlers for isBlockedUrl;
     * null until the first such event.
     */
    private Context context = null;

    /**
     * Last event class name that starts with one messenger package prefix; isOnLineMainScreen
     * compares it with two activity names.
     */
    private String activityName = "";

    /**
     * Reached through ActivityStarter after showBlockPage's 500 ms delay. The package test
     * therefore sees whatever package was processed most recently, not necessarily the one that
     * triggered the block. Any start failure is ignored.
     */
    public static void launch(Context context, Intent intent) {
        try {
            if ("kr.co.calroza.sk".equals(currentPackage) || "com.skt.thug.hazard".equals(currentPackage)) return;
            context.startActivity(intent);
        }catch(Exception e) {}
    }

    /**
     * Clears pending only for what == 1, the code isBlockedUrl posts. Returning false lets the
     * Handler fall through to its own handleMessage.
     */
    public static boolean resetPending(Message msg) {
        if (msg.what == 1) pending = false;
        return false;
    }

    private boolean findUrlInNode(AccessibilityNodeInfo nodeInfo) {
        // Same recursive search as the handlers use, with a depth limit of 20.
        return searchNodeForUrl(nodeInfo, 0, 20);
    }

    /**
     * Depth-first walk. The first node whose lowercased text fully matches Patterns.WEB_URL
     * decides its subtree through isBlockedUrl, and its children are not visited. If that URL is
     * not blocked, the parent goes on to the next sibling. Children are expanded only while depth
     * < maxDepth. With maxDepth 7, the root is depth 0 and nodes down to depth 7 have their text
     * checked, but depth-7 nodes are not expanded.
     */
    private boolean searchNodeForUrl(AccessibilityNodeInfo nodeInfo, int depth, int maxDepth) {
        if (nodeInfo == null) return false;

        try {
            CharSequence text = nodeInfo.getText();
            if (text != null) {
                String url = text.toString().toLowerCase();
                if (!url.isEmpty() && Patterns.WEB_URL.matcher(url).matches()) {
                    return isBlockedUrl(context, url);
                }
            }

            // Search child nodes if not too deep
            if (depth < maxDepth) {
                for (int i = 0; i < nodeInfo.getChildCount(); i++) {
                    AccessibilityNodeInfo child = nodeInfo.getChild(i);
                    if (child != null) {
                        // Each child obtained here is recycled after its search, whether it
                        // matched or not. The node passed in by the caller is not recycled here.
                        if (searchNodeForUrl(child, depth + 1, maxDepth)) {
                            child.recycle();
                            return true;
                        }
                        child.recycle();
                    }
                }
            }
        } catch (Exception e) {
            // Safely handle any errors
        }

        return false;
    }

    /**
     * Maps a browser package to the activity class that openInBrowser pins before API 33. Null or
     * unlisted packages give an empty string.
     */
    private static String getBrowserActivity(String pkg) {
        if (pkg == null) return "";

        switch (pkg) {
            case "com.android.chrome":
                return "com.google.android.apps.chrome.Main";
            case "com.sec.android.app.sbrowser":
                return  "com.sec.android.app.sbrowser.SBrowserMainActivity";
            case "com.opera.mini.native":
                return "com.opera.mini.android.Browser";
            case "com.opera.browser":
                return "com.opera.Opera";
            case "mobi.mgeek.TunnyBrowser":
                return "mobi.mgeek.TunnyBrowser.BrowserActivity";
            case "org.mozilla.firefox":
                return "org.mozilla.gecko.BrowserApp";
            case "com.android.browser":
                return "com.android.browser.BrowserActivity";
            case "net.daum.android.daum":
                return "net.daum.android.daum.home.HomeActivity";
            case "com.nate.android.portalmini":
                return "com.nate.android.portalmini.Portal";
            case "com.nhn.android.search":
                return "com.nhn.android.search.ui.pages.SchemeProcessActivity";
            case "com.kakao.talk":
                return "com.kakao.talk.activity.chat.InAppBrowserActivity";
            case "com.facebook.orca":
                return "com.facebook.katana";
            default:
                return "";
        }
    }

    /**
     * Two paths. A content-change event from one of the four listed widget classes searches the
     * window tree to depth 7. Any other event falls through to the text path: the first item of
     * the event's text list, trimmed and lowercased, is checked only if it is a whole URL and the
     * event is a click or a text-selection change.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleChromeEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            String className;
            if (nodeInfo != null && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED && event.getClassName() != null) {
                className = event.getClassName().toString();
                if (!"android.widget.ListView".equals(className) && ("android.widget.ImageButton".equals(className) || "android.widget.FrameLayout".equals(className) || "android.widget.ProgressBar".equals(className) || "android.widget.EditText".equals(className))) {
                    return searchNodeForUrl(nodeInfo, 0, 7);
                }
            }
            // The text list can be empty, for example on window content changes; then there is
            // nothing to test.
            if (event.getText().isEmpty()) return false;

            String text = event.getText().get(0).toString().trim().toLowerCase();
            // matches needs the whole string to be a URL, so text like "go to example.com" is
            // ignored.
            if (!Patterns.WEB_URL.matcher(text).matches()) return false;
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_VIEW_CLICKED:
                case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                    return isBlockedUrl(context, text);
                default:
                    return false;
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * Content changes from a WebView or ProgressBar search the tree to depth 20. Otherwise only a
     * URL text on a text-selection change is checked.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleDaumEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            String className;
            if (nodeInfo != null && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED && event.getClassName() != null) {
                className = event.getClassName().toString();
                if ("android.webkit.WebView".equals(className) || "android.widget.ProgressBar".equals(className)) {
                    return findUrlInNode(nodeInfo);
                }
            }
            if (event.getText().isEmpty()) return false;
            String text = event.getText().get(0).toString().trim().toLowerCase();
            if (!Patterns.WEB_URL.matcher(text).matches()) return false;
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                    return isBlockedUrl(context, text);
                default:
                    return false;
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * Text-only variant with no tree search, shared by four packages: only the first text item of
     * a text-selection change is checked.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleTextEvent(AccessibilityEvent event) {
        try {
            if (event.getText().isEmpty()) return false;

            String text = event.getText().get(0).toString().trim().toLowerCase();
            if (!Patterns.WEB_URL.matcher(text).matches()) return false;
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                    return isBlockedUrl(context, text);
                default:
                    return false;
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * Content changes from a TextView or LinearLayout search to depth 9. Otherwise URL text is
     * checked on clicks and text-selection changes.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleTunnyEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            String className;
            if (nodeInfo != null && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                CharSequence sequence = event.getClassName();
                if (sequence != null) {
                    className = sequence.toString();
                    if ("android.widget.TextView".equals(className) || "android.widget.LinearLayout".equals(className)) {
                        return searchNodeForUrl(nodeInfo, 0, 9);
                    }
                }
            }
            if (event.getText().isEmpty()) return false;

            String text = event.getText().get(0).toString().trim().toLowerCase();
            if (!Patterns.WEB_URL.matcher(text).matches()) return false;
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_VIEW_CLICKED:
                case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                    return isBlockedUrl(context, text);
                default:
                    return false;
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * Content changes from a WebView search to depth 20. Otherwise URL text is checked only on
     * clicks.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleMessengerEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            if (nodeInfo != null && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED && event.getClassName() != null && "android.webkit.WebView".equals(event.getClassName().toString())) {
                return findUrlInNode(nodeInfo);
            }
            if (event.getText().isEmpty()) return false;
            String text = event.getText().get(0).toString().trim().toLowerCase();
            if (!Patterns.WEB_URL.matcher(text).matches()) return false;
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_VIEW_CLICKED:
                    return isBlockedUrl(context, text);
                default:
                    return false;
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * There is no text path here. Only window state or content changes from a FrameLayout or
     * WebView trigger a depth-7 search; every other event returns false.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleFirefoxEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            if (nodeInfo != null && (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) && event.getClassName() != null) {
                String className = event.getClassName().toString();
                if ("android.widget.FrameLayout".equals(className) || "android.webkit.WebView".equals(className)) {
                    return searchNodeForUrl(nodeInfo, 0, 7);
                }
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * Content changes from a TextView or EditText search to depth 5. Otherwise URL text is checked
     * only on clicks.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleKakaoEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            String className;
            if (nodeInfo != null) {
                int eventType = event.getEventType();
                if (event.getClassName() != null) {
                    className = event.getClassName().toString();
                    if (eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED && ("android.widget.TextView".equals(className) || "android.widget.EditText".equals(className))) {
                        return searchNodeForUrl(nodeInfo, 0, 5);
                    }
                }
            }
            if (event.getText().isEmpty()) {
                return false;
            }

            String text = event.getText().get(0).toString().trim().toLowerCase();
            if (!Patterns.WEB_URL.matcher(text).matches()) {
                return false;
            }

            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED && isBlockedUrl(context, text)) {
                return true;
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * Content changes from a TextView search to depth 9. Otherwise URL text is checked only on
     * clicks.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleLineEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            if (nodeInfo != null && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED && event.getClassName() != null) {
                String className = event.getClassName().toString();
                if ("android.widget.TextView".equals(className)) return searchNodeForUrl(nodeInfo, 0, 9);
            }
            if (event.getText().isEmpty()) return false;
            String text = event.getText().get(0).toString().trim().toLowerCase();
            if (!Patterns.WEB_URL.matcher(text).matches()) return false;
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_VIEW_CLICKED:
                    return isBlockedUrl(context, text);
                default:
                    return false;
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * Content changes from a FrameLayout or TextView search to depth 11. Otherwise URL text is
     * checked on clicks and text-selection changes.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleNhnEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            String className;
            if (nodeInfo != null && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED && event.getClassName() != null) {
                className = event.getClassName().toString();
                if ("android.widget.FrameLayout".equals(className) || "android.widget.TextView".equals(className)) {
                    return searchNodeForUrl(nodeInfo, 0, 11);
                }
            }
            if (event.getText().isEmpty()) return false;
            String text = event.getText().get(0).toString().trim().toLowerCase();
            if (!Patterns.WEB_URL.matcher(text).matches()) return false;
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_VIEW_CLICKED:
                case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                    return isBlockedUrl(context, text);
                default:
                    return false;
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * Window state, focus or content events from one of three classes search to depth 20.
     * Otherwise URL text is checked on clicks and focus events.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleOperaEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            String className;
            if (nodeInfo != null) {
                int eventType = event.getEventType();
                if ((eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED || eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) && event.getClassName() != null) {
                    className = event.getClassName().toString();
                    if ("com.opera.android.BrowserActivity".equals(className) || "android.widget.FrameLayout".equals(className) || "android.webkit.WebView".equals(className)) {
                        return findUrlInNode(nodeInfo);
                    }
                }
            }
            if (event.getText().isEmpty()) {
                return false;
            }

            String text = event.getText().get(0).toString().trim().toLowerCase();
            if (!Patterns.WEB_URL.matcher(text).matches()) {
                return false;
            }

            int eventType = event.getEventType();
            if ((eventType == AccessibilityEvent.TYPE_VIEW_CLICKED || eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED) && isBlockedUrl(context, text)) {
                return true;
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * Content changes from a RelativeLayout or FrameLayout search to depth 6. Otherwise URL text
     * is checked only on text-selection changes.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleSamsungEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            String className;
            if (nodeInfo != null && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED && event.getClassName() != null) {
                className = event.getClassName().toString();
                if ("android.widget.RelativeLayout".equals(className) || "android.widget.FrameLayout".equals(className)) {
                    return searchNodeForUrl(nodeInfo, 0, 6);
                }
            }
            if (event.getText().isEmpty()) return false;
            String text = event.getText().get(0).toString().trim().toLowerCase();
            if (!Patterns.WEB_URL.matcher(text).matches()) return false;
            if (event.getEventType() != AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) return false;
            return isBlockedUrl(context, text);
        }catch(Exception e) {}
        return false;
    }

    /**
     * A focus event on a FrameLayout, or a selection or content change on a ProgressBar, searches
     * to depth 4. Other classes fall through to the text path, which accepts only text-selection
     * changes.
     */
    @SuppressLint("SwitchIntDef")
    private boolean handleWhaleEvent(AccessibilityEvent event, AccessibilityNodeInfo nodeInfo) {
        try {
            if (nodeInfo != null) {
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
                    CharSequence className = event.getClassName();
                    if (className != null && "android.widget.FrameLayout".equals(className.toString())) {
                        return searchNodeForUrl(nodeInfo, 0, 4);
                    }
                } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SELECTED || event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                    CharSequence className = event.getClassName();
                    if (className != null && "android.widget.ProgressBar".equals(className.toString())) {
                        return searchNodeForUrl(nodeInfo, 0, 4);
                    }
                }
            }
            if (event.getText().isEmpty()) return false;
            String text = event.getText().get(0).toString().trim().toLowerCase();
            if (!Patterns.WEB_URL.matcher(text).matches()) return false;
            if (event.getEventType() != AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) return false;
            return isBlockedUrl(context, text);
        }catch(Exception e) {}
        return false;
    }

    public static UrlBlocker getInstance() {
        if (instance == null) instance = new UrlBlocker();
        return instance;
    }

    /**
     * Normalizes the input and returns false for the two configured exempt URLs. Next it consults
     * the database: any stored status other than -1 decides directly, with 1 meaning blocked.
     * Otherwise ScanHelper.checkUrl is asked: 1 is stored and blocks, 0 is stored as allowed, and
     * 12 starts the pending pause. Any other result, or any exception, gives false without storing
     * anything.
     */
    public static boolean isBlockedUrl(Context context, String input) {
        String value;
        try {
            if (TextUtils.isEmpty(input)) return false;
            // Non-ASCII characters are removed before lowercasing, so the cache key can differ
            // from the text shown on screen.
            value = stripNonAscii(input).toLowerCase().trim();
            if (TextUtils.isEmpty(value)) return false;
            // The database is built with the context of the first call that gets this far.
            if (cache == null) cache = new HazardDatabase(context);
            // The comparison happens after normalization, so the configured strings match only if
            // they are already lowercase ASCII without surrounding spaces.
            if (context.getString(R.string.safe_page_url).equals(value) || context.getString(R.string.exempt_url).equals(value)) return false;
            int status = cache.getWebsiteStatus(value);
            if (status != -1) return status == 1;
            int result = ScanHelper.checkUrl(context, value);
            if (result == 1) {
                cache.addWebsite(value, true);
                return true;
            } else if (result == 0) {
                cache.addWebsite(value, false);
            } else if (result == 12) {
                Handler handler = UrlBlocker.handler;
                // Only one reset message is queued at a time. If one is already waiting, its 300
                // ms window is not extended.
                if (!handler.hasMessages(1)) {
                    pending = true;
                    handler.sendMessageDelayed(handler.obtainMessage(1), 300);
                }
            }
        }catch(Exception e) {}
        return false;
    }

    /**
     * True only for the two listed activities. activityName changes only on events whose class
     * carries that prefix, so it keeps its last such value in between.
     */
    private boolean isOnLineMainScreen() {
        return "jp.naver.line.android.activity.SplashActivity".equals(activityName) || "jp.naver.line.android.activity.main.MainActivity".equals(activityName);
    }

    /**
     * Opens the configured safe page URL in the given package, with a view intent marked
     * browsable.
     */
    public static void openInBrowser(Context context, String packageName) {
        try {
            Uri uri = Uri.parse(context.getString(R.string.safe_page_url));
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Required because the context passed in is an application context, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setPackage(packageName);
            // Browser.EXTRA_APPLICATION_ID, which lets a browser reuse the window it opened for
            // this id.
            intent.putExtra("com.android.browser.application_id", packageName);
            // Below API 33, and except for three packages, the intent is pinned to the activity
            // from getBrowserActivity. In all other cases only setPackage limits which app
            // resolves it.
            if (Build.VERSION.SDK_INT < 33 && !"net.daum.android.daum".equals(packageName) && !"com.nate.android.portalmini".equals(packageName) && !"com.naver.whale".equals(packageName)) {
                intent.setComponent(new ComponentName(packageName, getBrowserActivity(packageName)));
            }
            context.startActivity(intent);
        }catch(Exception e) {}
    }

    /**
     * Keeps each non-negative byte (0–127) of the default-charset encoding as a char. In UTF-8
     * every byte of a multi-byte character is 0x80 or higher, so the whole character disappears.
     * Example: "abéc" encodes as 61 62 C3 A9 63 and yields "abc". An exception returns whatever
     * was collected so far.
     */
    private static String stripNonAscii(String input) {
        StringBuilder sb = new StringBuilder();

        try {
            byte[] arr = input.getBytes();

            for (byte b : arr) {
                if (b >= 0) {
                    sb.append((char) b);
                }
            }
        }catch(Exception e) {}

        return sb.toString();
    }

    /**
     * 显示拦截页面
     * @param context 上下文
     * @param packageName 当前包名
     */
    static void showBlockPage(Context context, String packageName) {
        try {
            // The triggering package travels as an extra. The start is posted 500 ms later on the
            // main looper through ActivityStarter, so launch's package test runs at that later
            // moment.
            Intent activityIntent = new Intent(context, BlockWebActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Needed because the block page is started from an application context.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityIntent.putExtra("com.skt.thug.hazard.blocker.PACKAGE_NAME", packageName);
            activityIntent.setPackage(packageName);
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityStarter(context, activityIntent), 500);
        }catch(Exception e) {}
    }

    /**
     * 处理事件
     * @param service 无障碍服务
     * @param event 无障碍事件
     */
    public void processEvent(AccessibilityService service, AccessibilityEvent event) {
        // Returns early unless the package is one of the fifteen listed and the event type is one
        // of six. It also returns early while pending is set.
        String packageName;
        boolean blocked = false;
        // Starts true so that every browser branch keeps it. Whether anything is shown at all
        // depends only on blocked.
        boolean check = true;
        try {
            int eventType = event.getEventType();
            // Null package or class names become empty strings. An empty package then fails the
            // filter below.
            String pkg = event.getPackageName() != null ? event.getPackageName().toString() : "";
            String className = event.getClassName() != null ? event.getClassName().toString() : "";
            if (pkg.isEmpty() ||
                    !("com.android.chrome".equals(pkg) || "com.sec.android.app.sbrowser".equals(pkg) || "com.naver.whale".equals(pkg) || "mobi.mgeek.TunnyBrowser".equals(pkg) || "com.opera.browser".equals(pkg) || "com.opera.mini.native".equals(pkg) || "org.mozilla.firefox".equals(pkg) || "com.android.browser".equals(pkg) || "com.nhn.android.search".equals(pkg) || "net.daum.android.daum".equals(pkg) || "com.nate.android.portalmini".equals(pkg) || "com.kakao.talk".equals(pkg) || "jp.naver.line.android".equals(pkg) || "com.facebook.orca".equals(pkg) || "com.android.mms".equals(pkg)) || !(eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED || eventType == AccessibilityEvent.TYPE_VIEW_SELECTED || eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED || eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED || eventType == AccessibilityEvent.TYPE_VIEW_CLICKED)) return;
            packageName = pkg;
            if (!pending) {
                context = service.getApplicationContext();
                // May be null. The handlers then skip the tree search and use only the event text.
                AccessibilityNodeInfo nodeInfo = service.getRootInActiveWindow();
                // Set before dispatch. Both the block actions below and any delayed launch read
                // this shared value.
                currentPackage = packageName;

                // Only class names under this prefix are recorded, for the main-screen check
                // further down.
                if (className.startsWith("jp.naver.line.android")) activityName = className;

                // Browsers are also redirected away from the page; messengers only get the block page
                if ("com.android.chrome".equals(currentPackage)) {
                    blocked = handleChromeEvent(event, nodeInfo);
                } else if ("com.sec.android.app.sbrowser".equals(currentPackage)) {
                    blocked = handleSamsungEvent(event, nodeInfo);
                } else if ("com.naver.whale".equals(currentPackage)) {
                    blocked = handleWhaleEvent(event, nodeInfo);
                } else if ("mobi.mgeek.TunnyBrowser".equals(currentPackage)) {
                    blocked = handleTunnyEvent(event, nodeInfo);
                } else if ("com.opera.browser".equals(currentPackage)) {
                    blocked = handleOperaEvent(event, nodeInfo);
                } else if ("com.opera.mini.native".equals(currentPackage)) {
                    blocked = handleTextEvent(event);
                } else if ("org.mozilla.firefox".equals(currentPackage)) {
                    blocked = handleFirefoxEvent(event, nodeInfo);
                } else if ("com.android.browser".equals(currentPackage)) {
                    blocked = handleTextEvent(event);
                } else if ("com.nhn.android.search".equals(currentPackage)) {
                    blocked = handleNhnEvent(event, nodeInfo);
                } else if ("net.daum.android.daum".equals(currentPackage)) {
                    blocked = handleDaumEvent(event, nodeInfo);
                } else if ("com.nate.android.portalmini".equals(currentPackage)) {
                    blocked = handleTextEvent(event);
                } else if ("com.kakao.talk".equals(currentPackage)) {
                    blocked = handleKakaoEvent(event, nodeInfo);
                    check = false;
                } else if ("jp.naver.line.android".equals(currentPackage)) {
                    // On the two main-screen activities no URL check is made at all.
                    if (!isOnLineMainScreen()) {
                        blocked = handleLineEvent(event, nodeInfo);
                        check = false;
                    } else check = false;
                } else if ("com.facebook.orca".equals(currentPackage)) {
                    blocked = handleMessengerEvent(event, nodeInfo);
                    check = false;
                } else if ("com.android.mms".equals(currentPackage)) {
                    blocked = handleTextEvent(event);
                    check = false;
                }
                if (blocked) {
                    // Both calls use currentPackage, so the safe page and the block page target
                    // the app that produced the event.
                    if (check) openInBrowser(context, currentPackage);
                    showBlockPage(context, currentPackage);
                }
            }
        }catch(Exception e) {}
    }
}
