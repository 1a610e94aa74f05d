package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    /**
     * 안전한 날짜 포맷팅 (null 체크 및 예외 처리 포함)
     * @return 포맷된 날짜 문자열, 실패 시 빈 문자열
     */
    public static String formatDateSafe(String pattern, Date date) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            return format.format(date);
        } catch (NullPointerException | IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * YYYYMMDD 형식의 문자열을 타임스탬프(밀리초)로 변환
     * 예: "20251124" → 타임스탬프
     * @return 변환된 타임스탬프, 실패 시 0
     */
    public static long parseYmdToMillis(String yyyyMMdd) {
        try {
            if (yyyyMMdd == null || yyyyMMdd.length() < 8) {
                return 0L;
            }

            // Only the first eight characters are read, so anything after them is ignored; for
            // example, "20251124xyz" parses the same as "20251124".
            int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
            int month = Integer.parseInt(yyyyMMdd.substring(4, 6)); // 1-12
            int day = Integer.parseInt(yyyyMMdd.substring(6, 8));   // 1-31

            // Calendar.getInstance() keeps the current time of day, so the result is that date at
            // the present clock time, not midnight. A lenient Calendar rolls month 13 into the
            // next year instead of failing.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, day); // month-1: 0-11 (Calendar의 month는 0부터 시작)
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            // 파싱 실패 시 0 반환
            return 0L;
        }
    }

    /**
     * 날짜를 포맷팅 (예외 처리 없음)
     * @return 포맷된 날짜 문자열
     */
    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 밀리초 타임스탬프를 YYYYMMDD 형식의 정수로 변환
     */
    public static int toYmdInt(long millis) {
        // Uses the default time zone; for example, a moment on 2025-11-24 local time yields
        // 20251124.
        String ymd = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                .format(new Date(millis));
        return Integer.parseInt(ymd);
    }
}
