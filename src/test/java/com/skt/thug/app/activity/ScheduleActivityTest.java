package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.model.Holiday;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import app.db.FilterDaoFactory;
import kr.co.calroza.sk.R;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private final TimeZone deviceZone = TimeZone.getDefault();

    /** The phone is set to Korean time, the zone of the server clock the screens count days by. */
    @Before
    public void signedInChildInKorea() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setChildSeq(7);
        FilterDaoFactory.getInstance(context).getReportDao().deleteByChildSeq(7);
        ScheduleActivity.holidays = null;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    /** Lets time pass on the main looper (the screen's delayed steps) until the condition holds. */
    private static void settle(BooleanSupplier done) {
        StubServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** The view of one page of a ViewPager2, or null while it is not laid out. */
    private static View page(View root, int pagerId, int position) {
        RecyclerView pages = (RecyclerView) ((ViewPager2) root.findViewById(pagerId)).getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static View row(View page, int listId, int position) {
        if (page == null) return null;
        RecyclerView.ViewHolder holder = ((RecyclerView) page.findViewById(listId)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Calendar today() {
        Calendar calendar = ServerClock.getInstance().getTime().getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Puts the guardian's schedules on the server. */
    private void serverSchedules(JsonObject... schedules) {
        JsonArray list = new JsonArray();
        for (JsonObject schedule : schedules) list.add(schedule);
        server.stub.state.add("schedules", list);
    }

    private static JsonObject schedule(long seq, String name, int mode, Calendar date, int dayOfWeek, int startHour, int endHour, int endMinute) {
        JsonObject s = new JsonObject();
        s.addProperty("scheduleSeq", seq);
        s.addProperty("childSeq", 7);
        s.addProperty("name", name);
        s.addProperty("mode", mode);
        s.addProperty("year", mode == 0 ? date.get(Calendar.YEAR) : 0);
        s.addProperty("month", mode == 0 ? date.get(Calendar.MONTH) + 1 : 0);
        s.addProperty("day", mode == 0 ? date.get(Calendar.DAY_OF_MONTH) : 0);
        s.addProperty("startHour", startHour);
        s.addProperty("startMinute", 0);
        s.addProperty("endHour", endHour);
        s.addProperty("endMinute", endMinute);
        s.addProperty("dayOfWeek", dayOfWeek);
        s.addProperty("color", 6);
        s.addProperty("useStatus", 1);
        s.addProperty("notificationType", 0);
        s.addProperty("memo", "");
        return s;
    }

    @Test
    public void fetchedScheduleShowsOnItsDayAndHour() {
        int hour = ServerClock.getInstance().getTime().getCalendar().get(Calendar.HOUR_OF_DAY);
        Calendar tomorrow = today();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        serverSchedules(schedule(21, "시험", 0, tomorrow, 0, hour, hour, 30));

        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        activity.findViewById(R.id.tv_schedule_lock_daily).performClick();
        activity.findViewById(R.id.tv_schedule_daily_next).performClick();
        View root = activity.getWindow().getDecorView();

        // Page 1 of the daily pager is tomorrow; row `hour`, its :00 slot.
        settle(() -> "시험".equals(text(row(page(root, R.id.vp_schedule_daily, 1), R.id.rv_schedule_daily, hour), R.id.tv_name00)));
        assertEquals("", text(row(page(root, R.id.vp_schedule_daily, 1), R.id.rv_schedule_daily, hour), R.id.tv_name30));
        assertEquals(1, FilterDaoFactory.getInstance(context).getReportDao().getSchedulesByChild(7).size());
    }

    @Test
    public void scheduleTheGuardianRemovedIsNeitherKeptNorShown() {
        int hour = ServerClock.getInstance().getTime().getCalendar().get(Calendar.HOUR_OF_DAY);
        Calendar tomorrow = today();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        serverSchedules(schedule(21, "시험", 0, tomorrow, 0, hour, hour, 30));
        Robolectric.buildActivity(ScheduleActivity.class).setup();
        settle(() -> FilterDaoFactory.getInstance(context).getReportDao().getSchedulesByChild(7).size() == 1);
        serverSchedules(); // the guardian removes it

        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        settle(() -> FilterDaoFactory.getInstance(context).getReportDao().getSchedulesByChild(7).isEmpty());
        activity.findViewById(R.id.tv_schedule_lock_daily).performClick();
        activity.findViewById(R.id.tv_schedule_daily_next).performClick();
        View root = activity.getWindow().getDecorView();

        settle(() -> row(page(root, R.id.vp_schedule_daily, 1), R.id.rv_schedule_daily, hour) != null);
        assertEquals("", text(row(page(root, R.id.vp_schedule_daily, 1), R.id.rv_schedule_daily, hour), R.id.tv_name00));
        assertFalse(MonitorContext.isScheduleLockEnabled(context));
    }

    @Test
    public void weeklyPageShowsTheWeekTheActivitySet() {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        activity.findViewById(R.id.tv_schedule_lock_weekly).performClick();
        View root = activity.getWindow().getDecorView();

        Calendar day = today();
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        String sunday = day.get(Calendar.DAY_OF_MONTH) + "(" + context.getString(R.string.sunday) + ")";
        settle(() -> sunday.equals(text(page(root, R.id.vp_schedule_weekly, 0), R.id.tv_sunday)));
        day.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals(day.get(Calendar.DAY_OF_MONTH) + "(" + context.getString(R.string.saturday) + ")",
                text(page(root, R.id.vp_schedule_weekly, 0), R.id.tv_saturday));
    }

    @Test
    public void dailyViewerOpensOnTheTappedDay() {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        settle(() -> page(root, R.id.vp_schedule_monthly, 0) != null);
        RecyclerView grid = page(root, R.id.vp_schedule_monthly, 0).findViewById(R.id.rv_monthly);

        // The month grid: 7 weekday headers, blanks up to the 1st's weekday, the days, blanks to Saturday.
        Calendar last = today();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar first = today();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int firstCell = 7 + first.get(Calendar.DAY_OF_WEEK) - 1;
        int lastCell = firstCell + last.get(Calendar.DAY_OF_MONTH) - 1;
        assertEquals(lastCell + 1 + Calendar.SATURDAY - last.get(Calendar.DAY_OF_WEEK), grid.getAdapter().getItemCount());
        assertEquals("1", text(grid.findViewHolderForAdapterPosition(firstCell).itemView, R.id.tv_day));

        grid.findViewHolderForAdapterPosition(lastCell).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;

        ScheduleDailyViewerActivity viewer = Robolectric.buildActivity(ScheduleDailyViewerActivity.class, intent).setup().get();
        assertEquals(new SimpleDateFormat("yyyy.MM.dd (E)", Locale.getDefault()).format(last.getTime()),
                ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        // The viewer's days start on the 1st of this month.
        assertEquals(last.get(Calendar.DAY_OF_MONTH) - 1, ((ViewPager2) viewer.findViewById(R.id.vp_schedule_daily)).getCurrentItem());
    }

    @Test
    public void timelineShowsRepeatingScheduleOnItsWeekdaysFromTodayOnAndOpensItsDetail() {
        Calendar yesterday = today();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar tomorrow = today();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        int days = (1 << (yesterday.get(Calendar.DAY_OF_WEEK) - 1)) | (1 << (tomorrow.get(Calendar.DAY_OF_WEEK) - 1));
        serverSchedules(schedule(31, "학원", 1, null, days, 16, 18, 0));

        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        settle(() -> !FilterDaoFactory.getInstance(context).getReportDao().getSchedulesByChild(7).isEmpty());
        activity.findViewById(R.id.tv_schedule_lock_time_line).performClick();
        RecyclerView timeLine = activity.findViewById(R.id.rv_time_line);
        settle(() -> timeLine.findViewHolderForAdapterPosition(1) != null);

        // Today is not one of its weekdays; yesterday's weekday comes again six days later.
        SimpleDateFormat format = new SimpleDateFormat("MM.dd E", Locale.getDefault());
        assertEquals(format.format(tomorrow.getTime()), text(timeLine.findViewHolderForAdapterPosition(0).itemView, R.id.tv_date));
        yesterday.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(format.format(yesterday.getTime()), text(timeLine.findViewHolderForAdapterPosition(1).itemView, R.id.tv_date));

        timeLine.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ScheduleEditActivity detail = Robolectric.buildActivity(ScheduleEditActivity.class, intent).setup().get();
        assertEquals("학원", ((TextView) detail.findViewById(R.id.et_name)).getText().toString());
        assertTrue(detail.findViewById(R.id.v_time_repeat).isSelected());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.v_color_6_bg).getVisibility());
    }

    @Test
    public void holidayIsShownInSundayColour() {
        // A weekday of this month other than today, stored as a holiday (the app's holiday sync does this).
        Calendar holiday = today();
        Calendar workday = today();
        for (int d = 1; d <= 7; d++) {
            holiday.set(Calendar.DAY_OF_MONTH, d);
            int weekday = holiday.get(Calendar.DAY_OF_WEEK);
            if (weekday >= Calendar.MONDAY && weekday <= Calendar.THURSDAY && d != today().get(Calendar.DAY_OF_MONTH)
                    && d + 1 != today().get(Calendar.DAY_OF_MONTH)) break;
        }
        workday.setTimeInMillis(holiday.getTimeInMillis());
        workday.add(Calendar.DAY_OF_MONTH, 1);
        Holiday h = new Holiday();
        h.date = holiday.get(Calendar.YEAR) * 10000 + (holiday.get(Calendar.MONTH) + 1) * 100 + holiday.get(Calendar.DAY_OF_MONTH);
        h.name = "휴일";
        FilterDaoFactory.getInstance(context).getReportDao().saveHolidays(Arrays.asList(h));

        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        settle(() -> page(root, R.id.vp_schedule_monthly, 0) != null);
        RecyclerView grid = page(root, R.id.vp_schedule_monthly, 0).findViewById(R.id.rv_monthly);
        Calendar first = today();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = 7 + first.get(Calendar.DAY_OF_WEEK) - 2 + holiday.get(Calendar.DAY_OF_MONTH);

        TextView holidayText = grid.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.tv_day);
        TextView workdayText = grid.findViewHolderForAdapterPosition(cell + 1).itemView.findViewById(R.id.tv_day);
        assertEquals(String.valueOf(holiday.get(Calendar.DAY_OF_MONTH)), holidayText.getText().toString());
        assertEquals(Color.parseColor("#cc6666"), holidayText.getCurrentTextColor());
        assertEquals(Color.parseColor("#000000"), workdayText.getCurrentTextColor());
    }
}
