package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.PushHost.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.model.UserType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import kr.co.calroza.sk.R;
import kr.co.calroza.sk.main.MainV2Activity;
import testsupport.AppHost;
import testsupport.FakeAndroidKeyStore;
import testsupport.SetupUser;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class HourlyLockViewActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Background colour of one cell as the screen's grid draws it (row 0 is the day names). */
    private static int cellColor(GridView grid, int hour, int dayFromMonday) {
        int position = (hour + 1) * 15 + 2 + 2 * dayFromMonday;
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((ColorDrawable) cell.findViewById(R.id.tv_cell).getBackground()).getColor();
    }

    @Test
    public void gridShowsTheLockedHoursOfTheMatrix() {
        String[] masks = new String[24];
        Arrays.fill(masks, "0");
        masks[8] = "5";   // 08 h: bit 0 Monday and bit 2 Wednesday
        masks[22] = "64"; // 22 h: bit 6 Sunday
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setLockTimeMatrix(String.join(",", masks));

        HourlyLockViewActivity activity = Robolectric.buildActivity(HourlyLockViewActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_hour);
        int locked = ContextCompat.getColor(activity, R.color.hourly_lock_edit_cell_select_bg);
        int open = ContextCompat.getColor(activity, R.color.hourly_lock_edit_cell_unselect_bg);

        assertEquals(locked, cellColor(grid, 8, 0));
        assertEquals(open, cellColor(grid, 8, 1));
        assertEquals(locked, cellColor(grid, 8, 2));
        assertEquals(locked, cellColor(grid, 22, 6));
        assertEquals(open, cellColor(grid, 22, 5));
        assertEquals(open, cellColor(grid, 9, 0));
    }

    @Test
    public void theCareTabOpensTheGridOfTheGuardiansHoursFromTheSync() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeAndroidKeyStore.install();
        AppHost.newProcess();
        SetupUser.readableSimNumber();
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setUserType(UserType.Child);
        // The guardian turns on the seed's hourly lock.
        server.stub.state.getAsJsonObject("hourlyLock").addProperty("lockTimeEnabled", 1);
        push("pushAction", "CHILD_SYNC");

        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        main.findViewById(R.id.fragment_main_care).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_hourly_lock_detail).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        while (!HourlyLockViewActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(main).getNextStartedActivity();
        }

        HourlyLockViewActivity activity = Robolectric.buildActivity(HourlyLockViewActivity.class, opened).setup().get();
        GridView grid = activity.findViewById(R.id.gv_hour);
        int locked = ContextCompat.getColor(activity, R.color.hourly_lock_edit_cell_select_bg);
        int open = ContextCompat.getColor(activity, R.color.hourly_lock_edit_cell_unselect_bg);
        // The seed's hours: 22:00 to 07:00 on every day.
        assertEquals(locked, cellColor(grid, 23, 0));
        assertEquals(locked, cellColor(grid, 6, 6));
        assertEquals(open, cellColor(grid, 7, 3));
    }
}
