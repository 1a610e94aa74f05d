package loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.volley.parameter.model.Schedule;

import java.util.ArrayList;
import java.util.Calendar;

import app.db.FilterDaoFactory;

/**
 * Reads the child's schedules of the CalendarRange for the timeline, off the main thread, and
 * hands them to the listener on the main thread. Dated rows are kept as stored; a repeating row
 * becomes one dated copy per matching weekday, from today on (the rule the schedule pages use).
 * The list is sorted by date and start time.
 */
public class CalendarPicker {

    public interface CalendarSelectionListener {
        void onSelected(Calendar startCalendar, Calendar endCalendar, ArrayList<Schedule> list);
    }

    private final Context context;
    private final long childSeq;
    private final CalendarSelectionListener listener;

    public CalendarPicker(Activity activity, long childSeq, CalendarSelectionListener listener) {
        this.context = activity.getApplicationContext();
        this.childSeq = childSeq;
        this.listener = listener;
    }

    public void execute(Object params) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Calendar start = CalendarRange.getStartCalendar();
            Calendar end = CalendarRange.getEndCalendar();
            ArrayList<Schedule> list = new ArrayList<>();
            try {
                ArrayList<Schedule> rows = FilterDaoFactory.getInstance(context).getReportDao()
                        .getSchedulesInRange(childSeq, start.getTimeInMillis(), end.getTimeInMillis());

                Calendar today = ServerClock.getInstance().getTime().getCalendar();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);

                for (Schedule schedule : rows) {
                    if (schedule.mode == Schedule.MODE_DATE) {
                        list.add(new Schedule(schedule));
                    } else if (schedule.mode == Schedule.MODE_REPEAT) {
                        Calendar day = (Calendar) start.clone();
                        while (day.before(end)) {
                            // Bit (DAY_OF_WEEK - 1) of dayOfWeek marks the weekday.
                            int bit = 1 << (day.get(Calendar.DAY_OF_WEEK) - 1);
                            if ((schedule.dayOfWeek & bit) != 0) {
                                Schedule copy = new Schedule(schedule);
                                copy.year = day.get(Calendar.YEAR);
                                copy.month = day.get(Calendar.MONTH) + 1;
                                copy.day = day.get(Calendar.DAY_OF_MONTH);
                                if (copy.getStartCalendar().getTimeInMillis() >= today.getTimeInMillis()) {
                                    list.add(copy);
                                }
                            }
                            day.add(Calendar.DAY_OF_MONTH, 1);
                        }
                    }
                }
                list.sort(Schedule.getComparator());
            } catch (Exception ignored) {
            }
            mainHandler.post(() -> listener.onSelected(start, end, list));
        }).start();
    }
}
