package kr.co.calroza.sk.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.util.ZPieGraph;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.main.MainV2Activity;
import stubserver.StubServer;
import testsupport.FakeAndroidKeyStore;
import testsupport.StubServerRule;

/**
 * The usage tab of the main screen against the stand-in's seed: today's apps (game 3600 s, social
 * 1800 s, media 1200 s), yesterday 5400 s (game 1800 s, media 3600 s), the day before 9000 s.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageTabTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        FakeAndroidKeyStore.install();
        // What the launch left: the token the calls carry.
        AppPrefs.getInstance(context).setApiToken(server.stub.state.get("apiToken").getAsString());
    }

    /** The child opens the main screen and taps the usage tab. */
    private UsageFragment openUsageTab() {
        MainV2Activity activity = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        BottomNavigationView menu = activity.findViewById(R.id.bnv_main_menu);
        menu.setSelectedItemId(R.id.fragment_main_usage);
        shadowOf(Looper.getMainLooper()).idle();
        return (UsageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String text(UsageFragment tab, int id) {
        return ((TextView) tab.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void todayShowsItsUsageAgainstYesterdayAndItsCategories() {
        UsageFragment tab = openUsageTab();
        ExpandableListView categories = tab.requireView().findViewById(R.id.elv_app_usage);

        await(() -> "01:50".equals(text(tab, R.id.tv_usage_time)));
        assertEquals("+00:20", text(tab, R.id.tv_compare));
        assertEquals(context.getString(R.string.main_fragment_today_usage_compare_today), text(tab, R.id.tv_compare_title));

        await(() -> categories.isGroupExpanded(0));
        assertEquals(1, categories.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(0, categories.getExpandableListAdapter().getChildrenCount(3));
        assertEquals(3, ((ZPieGraph) tab.requireView().findViewById(R.id.pie_graph)).getOverlays().size());
    }

    @Test
    public void theLeftArrowLoadsYesterdayAgainstTheDayBeforeWithItsCategories() {
        UsageFragment tab = openUsageTab();
        ExpandableListAdapter categories = ((ExpandableListView) tab.requireView().findViewById(R.id.elv_app_usage))
                .getExpandableListAdapter();
        await(() -> "01:50".equals(text(tab, R.id.tv_usage_time)) && categories.getChildrenCount(1) == 1);

        tab.requireView().findViewById(R.id.iv_chart_left_arrow).performClick();

        await(() -> "01:30".equals(text(tab, R.id.tv_usage_time)));
        // Yesterday the child used the game and the video app, no messenger.
        await(() -> categories.getChildrenCount(1) == 0);
        assertEquals(1, categories.getChildrenCount(0));
        assertEquals(1, categories.getChildrenCount(2));
        assertEquals("-01:00", text(tab, R.id.tv_compare));
        assertEquals(context.getString(R.string.main_fragment_today_usage_yesterday), text(tab, R.id.tv_date));
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.top_3_data).getVisibility());
    }

    @Test
    public void todayListsTheThreeMostUsedApps() {
        UsageFragment tab = openUsageTab();
        RecyclerView top = tab.requireView().findViewById(R.id.rv_most_used_apps);

        await(() -> top.getChildCount() == 3);
        TextView name = top.getChildAt(0).findViewById(R.id.tv_app_name);
        TextView time = top.getChildAt(0).findViewById(R.id.tv_time);
        assertEquals("게임", name.getText().toString());
        assertEquals("01:00:00", time.getText().toString());
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.tv_most_used_apps_none).getVisibility());
    }

    @Test
    public void anErrorStatusOnTodaysUsageShowsTheErrorDialog() {
        server.stub.route("getAppUsagePreNow", call -> StubServer.Reply.status("5000"));

        UsageFragment tab = openUsageTab();

        await(() -> tab.getChildFragmentManager().findFragmentByTag("CommonDialog") != null);
        assertEquals("", text(tab, R.id.tv_usage_time));
    }
}
