package kr.co.calroza.sk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.guide.InstalledGuideActivity;
import kr.co.calroza.sk.main.fragment.LockSettingsFragment;
import kr.co.calroza.sk.main.fragment.SupportMenuFragment;
import kr.co.calroza.sk.main.fragment.TodayFragment;
import kr.co.calroza.sk.settings.NoticeActivity;
import notice.PushNotice;
import testsupport.AppHost;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws Exception {
        AppHost.newProcess();
        AppPrefs.getInstance(context).setApiToken("token-1");
    }

    private static MainV2Activity open(Intent intent) {
        MainV2Activity activity = Robolectric.buildActivity(MainV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent main() {
        return new Intent(context, MainV2Activity.class);
    }

    private static Fragment shown(MainV2Activity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static void tapTab(MainV2Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTodayWithFiveTabsAndSwitchesTabs() {
        MainV2Activity activity = open(main());
        BottomNavigationView menu = activity.findViewById(R.id.bnv_main_menu);

        assertEquals(5, menu.getMenu().size());
        assertTrue(shown(activity) instanceof TodayFragment);

        tapTab(activity, R.id.fragment_main_setting);
        assertTrue(shown(activity) instanceof SupportMenuFragment);
        assertEquals(R.id.fragment_main_setting, menu.getSelectedItemId());

        tapTab(activity, R.id.fragment_main_care);
        assertTrue(shown(activity) instanceof LockSettingsFragment);
    }

    @Test
    public void startFetchesTheTwoBypassConfigValues() {
        open(main());

        // Seed appConfig: SAFE_WALK_MODULE_EXCEPTION_PACKAGE and NATIVE_ACCESS_PASS.
        await(() -> "com.example.map".equals(CommonDataPreference.getSafeWalkByPassPackage(context))
                && "N".equals(CommonDataPreference.getAccessibilityByPass(context)));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainV2Activity activity = open(main());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(context.getString(R.string.main_app_finish_message), ShadowToast.getTextOfLatestToast());

        // Two seconds later the first press no longer counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushedNoticeOpensOnTheNoticeBoard() {
        Intent intent = main().putExtra("com.skt.thug.app.extra.PUSH_NOTICE", new PushNotice("NOTICE_POPUP", "점검 안내", "2"));
        MainV2Activity activity = open(intent);

        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !NoticeActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);

        // The notice board opens the pushed notice (seq 2, the second of the seed's list).
        NoticeActivity board = Robolectric.buildActivity(NoticeActivity.class, started).setup().get();
        ExpandableListView list = board.findViewById(R.id.elv_list);
        await(() -> list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void careTabShowsTheGuardiansProtectionsOnOrOff() {
        AppPrefs prefs = AppPrefs.getInstance(context);
        prefs.setHazardEnabled(1);
        prefs.setBadMessageEnabled(0);
        prefs.setBlockPayment(1);
        prefs.setLockTimeEnabled(1);
        CommonDataPreference.setBlockMultitasking(context, 1);
        // No safe zone stored yet ("none"): off.

        MainV2Activity activity = open(main());
        tapTab(activity, R.id.fragment_main_care);

        assertTrue(activity.findViewById(R.id.tv_hazard_title).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_bad_message_title).isEnabled());
        assertTrue(activity.findViewById(R.id.v_block_payment_switch).isEnabled());
        assertTrue(activity.findViewById(R.id.tv_block_multitasking_title).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_block_chat_head_title).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_safe_zone_title).isEnabled());
        // The hourly lock is on: its detail link and reminder row show; a tap opens the reminders.
        assertTrue(activity.findViewById(R.id.tv_hourly_lock_title).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_hourly_lock_reminder).getVisibility());
        activity.findViewById(R.id.ll_hourly_lock_reminder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LockReminderSettingDlg"));
    }

    @Test
    public void installedGuideIsShownOnceThenTheMainScreenSaysInstallIsComplete() {
        assertFalse(CommonDataPreference.getInstalledGuideShown(context));
        Intent guideIntent = new Intent(context, InstalledGuideActivity.class).putExtra("joinCompleted", true);
        InstalledGuideActivity guide = Robolectric.buildActivity(InstalledGuideActivity.class, guideIntent).setup().get();
        TextView skip = guide.findViewById(R.id.tv_skip);

        // Back does nothing; skip shows on the last page only.
        guide.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(guide.isFinishing());
        assertEquals(View.GONE, skip.getVisibility());
        ((ViewPager2) guide.findViewById(R.id.vp_app_guide)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(shadowOf(guide).getResultIntent().getBooleanExtra("joinCompleted", false));
        // The flag LaunchActivity checks before opening the guide: not again.
        assertTrue(CommonDataPreference.getInstalledGuideShown(context));

        MainV2Activity activity = open(main().putExtra("installCompleted", true));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
    }
}
