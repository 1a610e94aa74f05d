package kr.co.calroza.sk.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.skt.thug.app.lock.LockManager;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.SecurePrefs;
import com.skt.thug.app.util.ZPieGraph;
import com.skt.thug.app.volley.parameter.GetLockWeekLimitResponse;
import com.skt.thug.app.volley.parameter.model.LockWeek;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.AppSettings;
import app.db.FilterDaoFactory;
import app.dialog.CommonDialog;
import app.util.ShapeOverlay;
import kr.co.calroza.sk.R;
import kr.co.calroza.sk.lock.AlwaysAvailableAppActivity;
import kr.co.calroza.sk.main.MainV2Activity;
import testsupport.FakeAndroidKeyStore;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TodayTabTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** The main screen opens on the today tab. */
    private MainV2Activity openToday(String apiToken) {
        AppPrefs.getInstance(context).setApiToken(apiToken);
        return Robolectric.buildActivity(MainV2Activity.class).setup().get();
    }

    private static TodayFragment today(MainV2Activity activity) {
        return (TodayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static CommonDialog dialog(MainV2Activity activity) {
        return (CommonDialog) today(activity).getChildFragmentManager().findFragmentByTag("CommonDialog");
    }

    @Test
    public void todayShowsTheChildsUsageAgainstYesterdayAndTheTimeLeft() {
        // The guardian's weekly limit as the app stores it: 150 minutes every day.
        LockManager.controller.saveLockWeekLimits(context, new GetLockWeekLimitResponse("0", 1,
                new ArrayList<>(List.of(new LockWeek(1, 7L, null, "1||1||1||1||1||1||1",
                        "150||150||150||150||150||150||150", 0L)))));
        FakeAndroidKeyStore.install();
        SecurePrefs.setDevicePhoneNumber(context, "01012345678");
        MainV2Activity activity = openToday("token-1");

        // Seed: today 3600 + 1800 + 1200 s of use, yesterday 5400 s.
        StubServerRule.await(() -> "01:50".equals(text(activity, R.id.tv_usage_time)));
        assertEquals("+00:20", text(activity, R.id.tv_compare));
        assertEquals("010-1234-**78", text(activity, R.id.phone_number));
        StubServerRule.await(() -> "01:00:00".equals(text(activity, R.id.category_game_time)));
        assertEquals("00:30:00", text(activity, R.id.category_social_time));
        assertEquals("00:20:00", text(activity, R.id.category_media_time));
        assertEquals("00:00:00", text(activity, R.id.category_etc_time));
        List<Float> slices = new ArrayList<>();
        for (ShapeOverlay slice : ((ZPieGraph) activity.findViewById(R.id.pie_graph)).getOverlays()) {
            slices.add(slice.getStrokeWidth());
        }
        assertEquals(Arrays.asList(3600f, 1800f, 1200f), slices);

        // 150 minutes allowed, 110 used.
        StubServerRule.await(() -> "02:30".equals(text(activity, R.id.tv_time_limit_time)));
        assertEquals(context.getString(R.string.today_time_limit_lock_remain_time, "00:40"),
                text(activity, R.id.tv_time_limit_desc));
    }

    @Test
    public void aRunningSelfLockStopsWhenTheChildConfirmsAlsoAfterTheSessionExpired() {
        long now = System.currentTimeMillis();
        AppPrefs.getInstance(context).setSelfAppBlockStartTime(now - 10 * 60_000L);
        AppPrefs.getInstance(context).setSelfAppBlockEndTime(now + 50 * 60_000L);
        server.stub.child().add("selfLock", new JsonObject());
        // A holiday only this test's stand-in serves (the database outlives other tests in this process).
        JsonObject holiday = new JsonObject();
        holiday.addProperty("date", 20991231);
        holiday.addProperty("name", "시험");
        server.stub.list("holidays").add(holiday);
        MainV2Activity activity = openToday("token-1");
        // The tab's loads are done: usage, categories and time limit shown, holidays stored.
        StubServerRule.await(() -> "01:50".equals(text(activity, R.id.tv_usage_time))
                && "01:00:00".equals(text(activity, R.id.category_game_time))
                && !text(activity, R.id.tv_time_limit_desc).isEmpty()
                && FilterDaoFactory.getInstance(context).getReportDao().getHolidayDates().get(20991231));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.self_container).getVisibility());
        // The session expires at the server: the stop is answered 4100 until the token is renewed.
        server.stub.renewToken();

        activity.findViewById(R.id.self_lock_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(activity).requireView().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.self_container).getVisibility());
        assertFalse(MonitorContext.isSelfLockApplied(context));
        // The stop is sent again 100 ms after the new token came (simulated time on the main looper).
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !server.stub.child().has("selfLock");
        });
        assertEquals(server.stub.state.get("apiToken").getAsString(), AppPrefs.getInstance(context).getApiToken());
    }

    @Test
    public void alwaysAvailableAppsAreCountedAndListed() {
        PackageInfo contacts = new PackageInfo();
        contacts.packageName = "com.android.contacts";
        contacts.applicationInfo = new ApplicationInfo();
        contacts.applicationInfo.packageName = "com.android.contacts";
        contacts.applicationInfo.nonLocalizedLabel = "연락처";
        shadowOf(context.getPackageManager()).installPackage(contacts);
        MainV2Activity activity = openToday("token-1");
        StubServerRule.await(() -> !text(activity, R.id.tv_available_app_count).isEmpty());

        activity.findViewById(R.id.ll_available_app_detail).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AlwaysAvailableAppActivity.class.getName(), started.getComponent().getClassName());
        AlwaysAvailableAppActivity list = Robolectric.buildActivity(AlwaysAvailableAppActivity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_available_app);
        StubServerRule.await(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        assertEquals(context.getString(R.string.today_available_app_count, rows.getAdapter().getItemCount()),
                text(activity, R.id.tv_available_app_count));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            labels.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_app_label)).getText().toString());
        }
        assertTrue(labels.toString(), labels.contains("연락처"));
    }

    @Test
    public void anExpiredSessionShowsTheSessionDialog() {
        // A new process starts with no session dialog shown.
        AppSettings.setSessionDialogShown(false);
        MainV2Activity activity = openToday("expired-token");

        StubServerRule.await(() -> dialog(activity) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // CommonDialog shows spaces as no-break spaces.
        assertEquals(context.getString(R.string.api_status_code_4100).replace(' ', '\u00A0'),
                ((TextView) dialog(activity).requireView().findViewById(R.id.tv_content)).getText().toString());
    }
}
