package common;

import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions of the to-and-from-school alarm values (AppLockManager) and the hourly lock test
 * (MonitorContext).
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** Today at the given minutes of the day (450 gives 07:30). */
    public static Date toAlarmTime(int minutesOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minutesOfDay / 60);
        calendar.set(Calendar.MINUTE, minutesOfDay % 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The short names of the days set in the day bits (Sunday 1, Monday 2 … Saturday 64), joined
     * with ", " from Sunday on; "" when no bit is set or the text is not a number.
     */
    public static String toDayName(String dayOfWeek) {
        int bits;
        try {
            bits = Integer.parseInt(dayOfWeek);
        } catch (NumberFormatException e) {
            return "";
        }
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        StringBuilder out = new StringBuilder();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            if ((bits & (1 << (day - 1))) != 0) {
                if (out.length() > 0) out.append(", ");
                out.append(names[day]);
            }
        }
        return out.toString();
    }

    /**
     * Whether the hourly lock covers the current hour at server time. lockTimeMatrix holds 24
     * comma-separated day masks, one per hour from 00; bit 0 is Monday through bit 6 Sunday (as
     * HourlyLockViewActivity shows them). A missing or short matrix locks nothing.
     */
    public static boolean isHourlyLockApplied(AppPrefs appPrefs) {
        return isHourlyLockApplied(appPrefs, ServerClock.getInstance().getCalendar());
    }

    /**
     * The same test for the hour and day of the given time.
     */
    public static boolean isHourlyLockApplied(AppPrefs appPrefs, Calendar calendar) {
        try {
            String matrix = appPrefs.getLockTimeMatrix();
            if (matrix == null) {
                return false;
            }
            String[] hours = matrix.split(",");
            if (hours.length < 24) {
                return false;
            }
            int mask = Integer.parseInt(hours[calendar.get(Calendar.HOUR_OF_DAY)].trim());
            // Calendar counts Sunday 1 .. Saturday 7; the matrix counts Monday 0 .. Sunday 6.
            int dayBit = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            return (mask & (1 << dayBit)) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
