package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.skt.thug.app.preference.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class HourlyLockViewActivityTest {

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
}
