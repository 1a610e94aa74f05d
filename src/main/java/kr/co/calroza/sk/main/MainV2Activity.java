/*
 * Hosts the main screen with a bottom navigation bar. Each selected item replaces the fragment in
 * main_container; scroll reports make the bottom menu hide or fade back in; fragment callbacks
 * recolour the status bar. On a fresh start, onCreate selects the today item and acts on launch
 * extras, and onNewIntent repeats the statistics and pushed-notice checks. The exitPending and
 * hideAnimating flags and the main handler are shared with ExitConfirmBackCallback and
 * ShowAnimatorListener through static accessors. Most methods run inside a catch-all, so any
 * failure silently ends that method, including use of binding before onCreate has set it.
 */
package kr.co.calroza.sk.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.navigation.NavigationBarView;
import com.skt.thug.app.activity.BaseActivity2;
import com.skt.thug.app.activity.PersonalInformationUsageHistoryActivity;
import com.skt.thug.app.activity.StatisticsActivity;

import common.Constants;
import notice.PushNotice;
import app.ui.MainV2Binding;
import app.util.FontUtil;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.main.fragment.LockSettingsFragment;
import kr.co.calroza.sk.main.fragment.MainSelfFragment;
import kr.co.calroza.sk.main.fragment.SupportMenuFragment;
import kr.co.calroza.sk.main.fragment.TodayFragment;
import kr.co.calroza.sk.main.fragment.UsageFragment;
import kr.co.calroza.sk.settings.NoticeActivity;

public final class MainV2Activity extends BaseActivity2 implements NavigationBarView.OnItemSelectedListener,
        TodayFragment.BlockInterface,
        UsageFragment.BlockInterface,
        MainSelfFragment.BlockInterface,
        LockSettingsFragment.BlockInterface,
        SupportMenuFragment.ScrollCallback {
    public static final Companion companion = new Companion(null);
    private MainV2Binding binding;
    /**
     * When true, onUserLeaveHint skips the base class handling.
     */
    private boolean ignoreLeaveHint;
    /**
     * True from the moment a show animation is posted until it finishes, or until the menu is
     * found already visible. While true it blocks a second show animation.
     */
    private boolean hideAnimating;
    /**
     * Set by the first back press in ExitConfirmBackCallback. While it is true, the next back
     * press finishes the activity.
     */
    private boolean exitPending;
    /**
     * The view model is created on the first getValue call through getLockStatus, not in this
     * constructor.
     */
    private final Lazy lockViewModel;
    private final Handler mainHandler;
    private final OnBackPressedCallback backCallback;

    public MainV2Activity() {
        Function0<ViewModelProvider.Factory> factoryProducer = new MainActivitySupplier();
        // The store comes from this activity and the factory from MainActivitySupplier. The extras
        // provider has no producer, so it falls back to this activity's default creation extras.
        this.lockViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new DefaultExtrasProvider(null, this));
        // Bound to the main looper, so tasks posted by ExitConfirmBackCallback run on the UI
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper(), new MainMessageCallback());
        // Built here, but registered with the back-press dispatcher only in onCreate.
        this.backCallback = new ExitConfirmBackCallback(this);
    }

    /**
     * These static accessors let ExitConfirmBackCallback and ShowAnimatorListener read and change
     * the private flags and the handler.
     */
    public static final boolean getExitPending(MainV2Activity activity) {
        return activity.exitPending;
    }

    public static final Handler getMainHandler(MainV2Activity activity) {
        return activity.mainHandler;
    }

    public static final void setExitPending(MainV2Activity activity, boolean exitPending) {
        activity.exitPending = exitPending;
    }

    public static final void setHideAnimating(MainV2Activity activity, boolean hideAnimating) {
        activity.hideAnimating = hideAnimating;
    }

    private final MainViewModel getLockStatus() {
        return (MainViewModel) this.lockViewModel.getValue();
    }

    /**
     * Acts only below API 35; on newer levels this method leaves the status bar untouched. Unlike
     * applyStatusBar, it uses the today colour and clears the appearance bit that applyStatusBar
     * sets (mask 8, value 0 instead of 8).
     */
    private final void applyTodayStatusBar() {
        int i = Build.VERSION.SDK_INT;
        if (i < 35) {
            try {
                getWindow().addFlags(Integer.MIN_VALUE);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_today));
                // API 30 and above sets the appearance through WindowInsetsController. Older
                // levels fall back to the system UI visibility flags.
                if (i >= 30) {
                    WindowInsetsController controller = getWindow().getInsetsController();
                    if (controller != null) {
                        controller.setSystemBarsAppearance(0, 8);
                    }
                } else {
                    // Zero clears every system UI visibility flag, not only the ones
                    // applyStatusBar sets.
                    getWindow().getDecorView().setSystemUiVisibility(0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same steps as applyTodayStatusBar, but with the regular colour. It sets the appearance bit
     * masked by 8, and below API 30 it sets visibility 8208 instead of 0.
     */
    private final void applyStatusBar() {
        int i = Build.VERSION.SDK_INT;
        if (i < 35) {
            try {
                getWindow().addFlags(Integer.MIN_VALUE);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar));
                if (i >= 30) {
                    WindowInsetsController controller = getWindow().getInsetsController();
                    if (controller != null) {
                        controller.setSystemBarsAppearance(8, 8);
                    }
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(8208);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens statistics only when the boolean extra is true; a null intent, as onCreate passes on
     * restore, does nothing. CLEAR_TOP with SINGLE_TOP reuses a statistics screen already in the
     * task instead of stacking a second one.
     */
    private final void openStatisticsIfRequested(Intent intent) {
        try {
            if (intent != null) {
                if (intent.getBooleanExtra("fromLockScreenToStatistics", false)) {
                    Intent intent2 = new Intent(this, StatisticsActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Asked for from the lock screen: the statistics show over it.
                    intent2.putExtra("fromLockScreen", true);
                    startActivity(intent2);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A notice pushed to the phone comes as the PUSH_NOTICE extra (through LaunchActivity). It is
     * handed on to the notice board, which opens that notice. Called from onCreate and onNewIntent.
     */
    private final void openPushedNoticeIfRequested(Intent intent) {
        try {
            if (intent != null) {
                PushNotice pushNotice = (PushNotice) intent.getSerializableExtra("com.skt.thug.app.extra.PUSH_NOTICE");
                if (pushNotice != null) {
                    Intent noticeIntent = new Intent(this, NoticeActivity.class);
                    noticeIntent.putExtra("com.skt.thug.app.extra.PUSH_NOTICE", pushNotice);
                    startActivity(noticeIntent);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads getIntent() itself instead of taking a parameter, so onCreate guards it with its own
     * savedInstanceState check. It acts only when pushAction equals POP_AGREE, and onNewIntent
     * never calls it.
     */
    private final void openUsageHistoryIfRequested() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    if (Intrinsics.areEqual(extras.getString("pushAction"), "POP_AGREE")) {
                        startActivity(new Intent(this, PersonalInformationUsageHistoryActivity.class));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Always returns false. A Handler.Callback that returns false leaves the message to the
     * Handler's own handleMessage.
     */
    static final boolean ignoreMessage(Message it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return false;
    }

    /**
     * Returns MainViewModel's shared factory.
     */
    static final ViewModelProvider.Factory createViewModelFactory() {
        return MainViewModel.Companion.getFactory();
    }

    /**
     * Hides the menu only if it is not already GONE. The work is posted to mainMenu, so it runs
     * after the current callback returns instead of inside it.
     */
    private final void hideContentDelayed() {
        try {
            MainV2Binding mainV2Binding = this.binding;
            MainV2Binding mainV2Binding2 = null;
            if (mainV2Binding == null) {
                // throwUninitializedPropertyAccessException throws, so the null assignment after
                // it is never reached and the catch ends the method.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mainV2Binding = null;
            }
            if (mainV2Binding.mainMenu.getVisibility() != 8) {
                MainV2Binding mainV2Binding3 = this.binding;
                if (mainV2Binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    mainV2Binding2 = mainV2Binding3;
                }
                mainV2Binding2.mainMenu.post(new HideContentRunnable(this));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets GONE and alpha 0, so a later animated show starts its fade from fully transparent.
     */
    static final void hideContent(MainV2Activity activity) {
        try {
            MainV2Binding mainV2Binding = activity.binding;
            if (mainV2Binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mainV2Binding = null;
            }
            mainV2Binding.mainMenu.setVisibility(View.GONE);
            MainV2Binding mainV2Binding2 = activity.binding;
            if (mainV2Binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mainV2Binding2 = null;
            }
            mainV2Binding2.mainMenu.setAlpha(0.0f);
        } catch (Exception e) {
        }
    }

    /**
     * true posts a 500 ms fade-in guarded by hideAnimating. false posts ShowContentRunnable only
     * when the menu is not VISIBLE, and leaves hideAnimating alone.
     */
    private final void toggleContentVisibility(boolean newVisibleState) {
        try {
            if (newVisibleState) {
                // Only one show animation is started at a time
                if (!this.hideAnimating) {
                    // Set before posting, so scroll events that arrive before the post runs cannot
                    // queue a second animation.
                    this.hideAnimating = true;
                    MainV2Binding mainV2Binding = this.binding;
                    if (mainV2Binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        mainV2Binding = null;
                    }
                    mainV2Binding.mainMenu.post(new ShowContentAnimatedRunnable(this));
                    return;
                }
                return;
            }
            MainV2Binding mainV2Binding2 = this.binding;
            MainV2Binding mainV2Binding3 = null;
            if (mainV2Binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mainV2Binding2 = null;
            }
            if (mainV2Binding2.mainMenu.getVisibility() != 0) {
                MainV2Binding mainV2Binding4 = this.binding;
                if (mainV2Binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    mainV2Binding3 = mainV2Binding4;
                }
                mainV2Binding3.mainMenu.post(new ShowContentRunnable(this));
            }
        } catch (Exception e) {
        }
    }

    /**
     * If the menu is hidden, makes it VISIBLE and fades alpha to 1 over 500 ms, and
     * ShowAnimatorListener clears hideAnimating when the fade ends. If the menu is already
     * visible, clears the flag at once, because no listener was attached.
     */
    static final void showContentAnimatedIfHidden(MainV2Activity activity) {
        try {
            MainV2Binding mainV2Binding = activity.binding;
            MainV2Binding mainV2Binding2 = null;
            if (mainV2Binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mainV2Binding = null;
            }
            if (mainV2Binding.mainMenu.getVisibility() != 0) {
                MainV2Binding mainV2Binding3 = activity.binding;
                if (mainV2Binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    mainV2Binding3 = null;
                }
                mainV2Binding3.mainMenu.setVisibility(View.VISIBLE);
                MainV2Binding mainV2Binding4 = activity.binding;
                if (mainV2Binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    mainV2Binding2 = mainV2Binding4;
                }
                mainV2Binding2.mainMenu.animate().alpha(1.0f).setDuration(500L).setListener(new ShowAnimatorListener(activity));
                return;
            }
            activity.hideAnimating = false;
        } catch (Exception e) {
        }
    }

    /**
     * Restores alpha to 1, because hideContent leaves it at 0, and then makes the menu VISIBLE,
     * with no animation.
     */
    static final void showContentImmediately(MainV2Activity activity) {
        MainV2Binding mainV2Binding = null;
        try {
            MainV2Binding mainV2Binding2 = activity.binding;
            if (mainV2Binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mainV2Binding2 = null;
            }
            mainV2Binding2.mainMenu.setAlpha(1.0f);
            MainV2Binding mainV2Binding3 = activity.binding;
            if (mainV2Binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                mainV2Binding = mainV2Binding3;
            }
            mainV2Binding.mainMenu.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onScrollPositionChanged(View v, int l, int t, int oldl, int oldt, int scrollY, int oldtx) {
        Intrinsics.checkNotNullParameter(v, "v");
        int dy = t - oldt;
        int dx = oldtx - scrollY;
        try {
            if (t == 0) {
                toggleContentVisibility(true);
            } else if (t > oldt) {
                if (dx > Constants.SCROLL_THRESHOLD) {
                    hideContentDelayed();
                }
            } else if (dx > Constants.SCROLL_THRESHOLD && dy < -1) {
                toggleContentVisibility(true);
            }
        } catch (Exception e) {
        }
    }

    private final void showFragment(Fragment fragment) {
        // replace discards the current fragment in main_container. commit is asynchronous, so the
        // new fragment is attached later.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    @Override
    @SuppressLint({"CommitTransaction"})
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Fragment fragment;
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        MainV2Binding mainV2Binding2 = null;
        // Each selection builds a new fragment, so no state from the previous page carries over.
        // An unknown id returns false, so the bar keeps its current selection.
        switch (menuItem.getItemId()) {
            case R.id.fragment_main_care:
                fragment = new LockSettingsFragment();
                break;
            case R.id.fragment_main_self:
                fragment = new MainSelfFragment();
                break;
            case R.id.fragment_main_setting:
                fragment = new SupportMenuFragment();
                break;
            case R.id.fragment_main_today:
                fragment = new TodayFragment();
                break;
            case R.id.fragment_main_usage:
                fragment = new UsageFragment();
                break;
            default:
                return false;
        }
        showFragment(fragment);
        // On API 34 and above, the app font is applied again to the navigation bar after every
        // switch.
        if (Build.VERSION.SDK_INT >= 34) {
            MainV2Binding mainV2Binding3 = this.binding;
            if (mainV2Binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                mainV2Binding2 = mainV2Binding3;
            }
            NavigationBarView navigationBarView = mainV2Binding2.mainMenuNav;
            FontUtil.applyFontRecursively(this, navigationBarView);
        }
        return true;
    }

    /**
     * Only this callback uses the today colours; the other four ready callbacks restore the
     * regular status bar.
     */
    @Override
    public void onViewReady3() {
        applyTodayStatusBar();
    }

    @Override
    public void onViewReady2() {
        applyStatusBar();
    }

    @Override
    public void onLayoutReady() {
        applyStatusBar();
    }

    @Override
    public void onViewReady() {
        applyStatusBar();
    }

    @Override
    public void onFragmentReady() {
        applyStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The whole setup runs in one try, so an exception at any step skips every step after
            // it.
            MainV2Binding inflate = MainV2Binding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            this.binding = inflate;
            MainV2Binding mainV2Binding = this.binding;
            MainV2Binding mainV2Binding2 = null;
            if (mainV2Binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mainV2Binding = null;
            }
            setContentView(mainV2Binding.getRoot());
            MainV2Binding mainV2Binding3 = this.binding;
            if (mainV2Binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mainV2Binding3 = null;
            }
            NavigationBarView navigationBarView = mainV2Binding3.mainMenuNav;
            // The listener is registered before setSelectedItemId below, so that selection goes
            // through onNavigationItemSelected and shows TodayFragment.
            navigationBarView.setOnItemSelectedListener(this);
            // A null tint keeps the icons' own colours.
            navigationBarView.setItemIconTintList(null);
            // Tied to this activity's lifecycle, so the dispatcher uses the callback only while
            // the activity is started and drops it on destroy.
            getOnBackPressedDispatcher().addCallback(this, this.backCallback);
            // On restore the fragment manager brings back the fragment that was shown, so the
            // first page is chosen only on a fresh start.
            if (savedInstanceState == null) {
                MainV2Binding mainV2Binding4 = this.binding;
                if (mainV2Binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    mainV2Binding2 = mainV2Binding4;
                }
                mainV2Binding2.mainMenuNav.setSelectedItemId(R.id.fragment_main_today);
            }
            // Null on restore. That makes the install dialog, statistics and notice checks below
            // do nothing, so they do not repeat after recreation.
            Intent intent = savedInstanceState == null ? getIntent() : null;
            if (intent != null && intent.getBooleanExtra("installCompleted", false)) {
                showCommonDialog(getString(R.string.main_install_completed_title), getString(R.string.main_install_completed_content), null, null, getString(R.string.confirm), null);
            }
            openStatisticsIfRequested(intent);
            openPushedNoticeIfRequested(intent);
            // These two fetches run on every creation, restored or not.
            getLockStatus().fetchSafeWalkByPassPackage();
            getLockStatus().fetchAccessibilityByPass();
            if (savedInstanceState == null) {
                openUsageHistoryIfRequested();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Only the statistics and pushed-notice extras are handled for a new intent; the install
        // dialog and usage history are not.
        super.onNewIntent(intent);
        openStatisticsIfRequested(intent);
        openPushedNoticeIfRequested(intent);
    }

    @Override
    protected void onUserLeaveHint() {
        if (!this.ignoreLeaveHint) {
            super.onUserLeaveHint();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
