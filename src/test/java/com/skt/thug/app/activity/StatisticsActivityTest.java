package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.skt.thug.app.preference.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.calroza.sk.R;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<Float> values(BarDataSet set) {
        List<Float> out = new ArrayList<>();
        for (BarEntry entry : set.getValues()) out.add(entry.getY());
        return out;
    }

    private static String text(StatisticsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lastSevenDaysShowTheServersNumbersPerDay() {
        AppPrefs.getInstance(context).setApiToken("token-1");
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.chart_statistic);
        StubServerRule.await(() -> chart.getBarData() != null);

        // Seed usage, 7 days ago to yesterday; 4 days ago has no row and shows as 0.
        assertEquals(Arrays.asList(4500f, 1800f, 7260f, 0f, 3600f, 9000f, 5400f), values(chart.getBarData().getDataSetByIndex(0)));
        assertEquals(Arrays.asList(6800f, 7100f, 6900f, 0f, 7000f, 6600f, 7200f), values(chart.getBarData().getDataSetByIndex(1)));
        // Averages are over the 6 days the server sent: 31560 / 6 s and 41600 / 6 s.
        assertEquals("01:27:40", text(activity, R.id.tv_child_average));
        assertEquals(" / 01:55:33", text(activity, R.id.tv_all_average));
        assertEquals("00:30:00", text(activity, R.id.tv_child_min));
        assertEquals(context.getString(R.string.statistics_compare_prefix, context.getString(R.string.statistics_compare_under_hour, 27)),
                text(activity, R.id.tv_compare_1));
        assertEquals(context.getString(R.string.statistics_compare_less), text(activity, R.id.tv_compare_2));

        activity.findViewById(R.id.tv_month).performClick();
        StubServerRule.await(() -> "03:00:00".equals(text(activity, R.id.tv_child_max)));
        shadowOf(Looper.getMainLooper()).idle();
        List<Float> month = values(chart.getBarData().getDataSetByIndex(0));
        assertEquals(10800f, month.get(month.size() - 12), 0f);
        assertEquals(2700f, month.get(month.size() - 20), 0f);
    }

    @Test
    public void backOnTheWeekTheFiguresAreThoseOfTheFirstVisit() {
        AppPrefs.getInstance(context).setApiToken("token-1");
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        StubServerRule.await(() -> "01:27:40".equals(text(activity, R.id.tv_child_average)));
        activity.findViewById(R.id.tv_month).performClick();
        StubServerRule.await(() -> "03:00:00".equals(text(activity, R.id.tv_child_max)));
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_week).performClick();

        assertEquals("01:27:40", text(activity, R.id.tv_child_average));
        assertEquals("00:30:00", text(activity, R.id.tv_child_min));
        BarChart chart = activity.findViewById(R.id.chart_statistic);
        assertEquals(Arrays.asList(4500f, 1800f, 7260f, 0f, 3600f, 9000f, 5400f), values(chart.getBarData().getDataSetByIndex(0)));
    }
}
