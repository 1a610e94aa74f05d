package common;

import android.content.Context;

import com.android.volley.Request;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;

import org.json.JSONObject;

import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions of the to-and-from-school alarm values (AppLockManager), the day and hour checks of
 * the hourly lock (LockScreenActivity, MonitorContext), and the report of the child's usage state
 * (ChildFirebaseMessagingService).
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
     * True when today (server clock) is a day of the hourly lock: its bit is set in any of the 24
     * hour masks of AppPrefs.getLockTimeMatrix() (bit 0 Monday … bit 6 Sunday, the order
     * HourlyLockViewActivity shows). An empty or unreadable matrix gives false.
     */
    public static boolean isApplicableToday(Context context) {
        String matrix = AppPrefs.getInstance(context).getLockTimeMatrix();
        if (matrix == null || matrix.isEmpty()) {
            return false;
        }
        int dayOfWeek = ServerClock.getInstance().getCalendar().get(Calendar.DAY_OF_WEEK);
        int bit = 1 << ((dayOfWeek + 5) % 7);
        for (String hour : matrix.split(",")) {
            try {
                if ((Integer.parseInt(hour.trim()) & bit) != 0) {
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Tells the server the child's usage state after the guardian changed the daily time limit:
     * the lock in force, the limit and the time asked for. No answer is awaited; errors are
     * dropped. No URL of this call is in the first commit; its name follows the state it sends.
     */
    public static void sendUsageStatus(Context context, int lockType, String childSeq, boolean isTimeLimited,
            int lockTime, int lockTimeRequested, boolean isTimeLimitRequested, boolean isRefresh,
            int refreshIndex, boolean fromReceiver) {
        try {
            JSONObject body = new JSONObject();
            body.put("lockType", lockType);
            body.put("childSeq", childSeq);
            body.put("usageTimeLimitEnabled", isTimeLimited);
            body.put("usageTimeLimitAllowedTime", lockTime);
            body.put("usageTimeLimitRequestAllowedTime", lockTimeRequested);
            body.put("usageTimeLimitRequestEnabled", isTimeLimitRequested);
            body.put("usageStateRefreshFlag", isRefresh);
            body.put("usageStateRefreshFlagIndex", refreshIndex);
            body.put("usageStateChangeTime", fromReceiver);
            JsonHeadersRequest request = new JsonHeadersRequest(context, false, Request.Method.POST,
                    "https://api.example/tsafeApi/v4/children/setUsageStatus", body,
                    response -> { }, error -> { });
            RequestQueueHolder.getInstance(context).addToRequestQueue(request);
        } catch (Exception ignored) {
        }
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
