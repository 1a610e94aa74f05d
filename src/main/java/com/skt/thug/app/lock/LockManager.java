/*
 * Fetches a weekly lock schedule and a list of excepted packages from the server over Volley,
 * stores them, and answers queries from them: today's limit in minutes and whether a package is
 * excepted. The request methods queue POST requests whose listener classes call back into
 * LockController's static handlers. Those handlers accept only a status code of "0", parse the
 * body with Gson, and save the result. The schedule is written day by day into LockPreferences,
 * and the package set goes into the static lockedPackages set and is copied to LockPreferences.
 * Most methods run inside try blocks that drop exceptions, so a failure shows up only as a missing
 * update or a default return value.
 */
package com.skt.thug.app.lock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.activity.LaunchActivity;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.LockExceptionPreferences;
import com.skt.thug.app.preference.LockPreferences;
import com.skt.thug.app.volley.parameter.GetLockWeekLimitRequest;
import com.skt.thug.app.volley.parameter.GetLockWeekLimitResponse;
import com.skt.thug.app.volley.parameter.GetTimeExceptAppsRequest;
import com.skt.thug.app.volley.parameter.GetTimeExceptAppsResponse;
import com.skt.thug.app.volley.parameter.model.ExceptApps;
import com.skt.thug.app.volley.parameter.model.LockWeek;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.Calendar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import kr.co.calroza.sk.R;

import org.json.JSONObject;

import app.util.NotificationHelper;

/**
 * Holds the weekly lock schedule and the set of excepted packages; the schedule lives in
 * LockPreferences, the package set in memory with a copy in LockPreferences.
 */
public final class LockManager {
    /**
     * Single shared instance through which the static handlers reach instance methods such as
     * saveLockWeekLimits and buildLockWeekSummary; the null argument only selects the public
     * constructor.
     */
    public static final LockController controller = new LockController(null);
    /**
     * Shared set of excepted package names, kept sorted by TreeSet. It stays null until
     * isPackageExcepted seeds it from preferences or saveExceptApps creates it, so null means "not
     * loaded yet" and an empty set means "loaded, nothing excepted".
     */
    private static TreeSet<String> lockedPackages = null;

    public static final TreeSet getLockedPackages() {
        return lockedPackages;
    }

    public static final void setLockedPackages(TreeSet treeSet) {
        lockedPackages = treeSet;
    }

    /**
     * The public static on* methods are the entry points for the listener classes and only
     * delegate to private static handlers; everything else runs on an instance, in practice
     * LockManager.controller.
     */
    public static final class LockController {
        private LockController() {
        }

        /**
         * Only delegates to the private constructor; the marker is never read, and
         * LockManager.controller passes null for it.
         */
        public LockController(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static void onLockWeekResponse(Context context, boolean resetAllowedTime, boolean showNotification, JSONObject json) {
            applyLockWeekResponse(context, resetAllowedTime, showNotification, json);
        }

        public static void onLockWeekError(VolleyError error) {
            ignoreLockWeekError(error);
        }

        public static void onExceptAppsError(VolleyError error) {
            ignoreExceptAppsError(error);
        }

        public static void onExceptAppsResponse(Context context, JSONObject json) {
            applyExceptAppsResponse(context, json);
        }

        /**
         * Success path for the lock-week request: parse, save the seven day values, then
         * optionally reset the allowed time and post a summary notification. A null body, a status
         * other than "0", a null parse result or any exception ends the method with nothing
         * further done.
         */
        private static final void applyLockWeekResponse(Context context, boolean resetAllowedTime, boolean showNotification, JSONObject json) {
            try {
                if (json == null) {
                    return;
                }
                ApiResponseHelper.Companion companion = ApiResponseHelper.Companion;
                if (!Intrinsics.areEqual("0", companion.getStatusCode(json))) {
                    return;
                }
                Type type = new TypeToken<GetLockWeekLimitResponse>() {
                }.getType();
                GetLockWeekLimitResponse response = (GetLockWeekLimitResponse) companion.createGson().fromJson(json.toString(), type);
                if (response == null) {
                    return;
                }
                LockController lockController = LockManager.controller;
                // Saving must come first, because buildLockWeekSummary below reads the day values
                // back from LockPreferences rather than from this response.
                lockController.saveLockWeekLimits(context, response);
                if (resetAllowedTime) {
                    // Stores the fixed -5959. It is negative, and refreshLockWeek returns at once
                    // when the allowed time it reads is below zero.
                    AppPrefs.getInstance(context).setUsageTimeLimitAllowedTime(-5959);
                }
                if (showNotification) {
                    List<LockWeek> lockWeeks = response.getLockWeeks();
                    // No notification is posted when the response has no lock weeks or usage
                    // limiting is not switched on (flag equal to 1), even if showNotification was
                    // requested.
                    if ((lockWeeks == null || lockWeeks.isEmpty()) || response.getUsageTimeLimitEnabled() != 1) {
                        return;
                    }
                    Intent intent = new Intent(context, (Class<?>) LaunchActivity.class);
                    // The extra goes into a separate Intent first and is then copied into the
                    // launch intent with putExtras, so LaunchActivity receives pushAction =
                    // REQUEST_LOCK_WEEK.
                    Intent extras = new Intent();
                    extras.putExtra("pushAction", "REQUEST_LOCK_WEEK");
                    intent.putExtras(extras);
                    NotificationHelper.showNotification(context, context.getString(R.string.notification_title), lockController.buildLockWeekSummary(context), intent, 2147483646);
                }
            } catch (Exception ignored) {
            }
        }

        private static final void ignoreLockWeekError(VolleyError error) {
        }

        /**
         * Builds the notification text: a header line, then one line per day from Monday to
         * Sunday, skipping any day whose stored value is -2300. Each stored value counts minutes
         * and is shown as zero-padded hours and minutes; for example, 90 becomes "01" and "30",
         * which fill the date-format string resource.
         */
        private final String buildLockWeekSummary(Context context) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.push_lock_by_day_of_week_on));
                sb.append("\n");
                int mondayTime = LockPreferences.Companion.getInstance(context).getMondayTime(context);
                if (mondayTime != -2300) {
                    sb.append(context.getString(R.string.monday));
                    sb.append(" ");
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    // Integer division and remainder split the minutes into hours and minutes;
                    // Locale.getDefault() decides which digits appear in the padded numbers.
                    Object[] timeArgs = {String.format(Locale.getDefault(), "%02d", mondayTime / 60), String.format(Locale.getDefault(), "%02d", mondayTime % 60)};
                    String timeText = context.getString(R.string.push_lock_by_day_of_week_date_format, timeArgs);
                    Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
                    sb.append(timeText);
                    sb.append("\n");
                }
                int tuesdayTime = LockPreferences.Companion.getInstance(context).getTuesdayTime(context);
                if (tuesdayTime != -2300) {
                    sb.append(context.getString(R.string.tuesday));
                    sb.append(" ");
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Object[] timeArgs = {String.format(Locale.getDefault(), "%02d", tuesdayTime / 60), String.format(Locale.getDefault(), "%02d", tuesdayTime % 60)};
                    String timeText = context.getString(R.string.push_lock_by_day_of_week_date_format, timeArgs);
                    Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
                    sb.append(timeText);
                    sb.append("\n");
                }
                int wednesdayTime = LockPreferences.Companion.getInstance(context).getWednesdayTime(context);
                if (wednesdayTime != -2300) {
                    sb.append(context.getString(R.string.wednesday));
                    sb.append(" ");
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Object[] timeArgs = {String.format(Locale.getDefault(), "%02d", wednesdayTime / 60), String.format(Locale.getDefault(), "%02d", wednesdayTime % 60)};
                    String timeText = context.getString(R.string.push_lock_by_day_of_week_date_format, timeArgs);
                    Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
                    sb.append(timeText);
                    sb.append("\n");
                }
                int thursdayTime = LockPreferences.Companion.getInstance(context).getThursdayTime(context);
                if (thursdayTime != -2300) {
                    sb.append(context.getString(R.string.thursday));
                    sb.append(" ");
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Object[] timeArgs = {String.format(Locale.getDefault(), "%02d", thursdayTime / 60), String.format(Locale.getDefault(), "%02d", thursdayTime % 60)};
                    String timeText = context.getString(R.string.push_lock_by_day_of_week_date_format, timeArgs);
                    Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
                    sb.append(timeText);
                    sb.append("\n");
                }
                int fridayTime = LockPreferences.Companion.getInstance(context).getFridayTime(context);
                if (fridayTime != -2300) {
                    sb.append(context.getString(R.string.friday));
                    sb.append(" ");
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Object[] timeArgs = {String.format(Locale.getDefault(), "%02d", fridayTime / 60), String.format(Locale.getDefault(), "%02d", fridayTime % 60)};
                    String timeText = context.getString(R.string.push_lock_by_day_of_week_date_format, timeArgs);
                    Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
                    sb.append(timeText);
                    sb.append("\n");
                }
                int saturdayTime = LockPreferences.Companion.getInstance(context).getSaturdayTime(context);
                if (saturdayTime != -2300) {
                    sb.append(context.getString(R.string.saturday));
                    sb.append(" ");
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Object[] timeArgs = {String.format(Locale.getDefault(), "%02d", saturdayTime / 60), String.format(Locale.getDefault(), "%02d", saturdayTime % 60)};
                    String timeText = context.getString(R.string.push_lock_by_day_of_week_date_format, timeArgs);
                    Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
                    sb.append(timeText);
                    sb.append("\n");
                }
                // Sunday is the last line and gets no trailing newline. If Sunday is skipped, the
                // text ends with the newline added after the last day that was shown.
                int sundayTime = LockPreferences.Companion.getInstance(context).getSundayTime(context);
                if (sundayTime != -2300) {
                    sb.append(context.getString(R.string.sunday));
                    sb.append(" ");
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Object[] timeArgs = {String.format(Locale.getDefault(), "%02d", sundayTime / 60), String.format(Locale.getDefault(), "%02d", sundayTime % 60)};
                    String timeText = context.getString(R.string.push_lock_by_day_of_week_date_format, timeArgs);
                    Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
                    sb.append(timeText);
                }
                String summary = sb.toString();
                Intrinsics.checkNotNullExpressionValue(summary, "toString(...)");
                return summary;
            } catch (Exception ignored) {
                // Any failure while reading preferences or resources gives an empty body for the
                // notification rather than stopping it.
                return "";
            }
        }

        /**
         * Success path for the except-apps request. Only a status of "0" with a non-null parse
         * result changes anything; every other case, including exceptions, leaves both the
         * in-memory set and the stored string untouched.
         */
        private static final void applyExceptAppsResponse(Context context, JSONObject json) {
            try {
                if (json == null) {
                    return;
                }
                ApiResponseHelper.Companion companion = ApiResponseHelper.Companion;
                if (Intrinsics.areEqual("0", companion.getStatusCode(json))) {
                    Type type = new TypeToken<GetTimeExceptAppsResponse>() {
                    }.getType();
                    GetTimeExceptAppsResponse response = (GetTimeExceptAppsResponse) companion.createGson().fromJson(json.toString(), type);
                    if (response == null) {
                        return;
                    }
                    // saveExceptApps replaces the whole set, so packages missing from this
                    // response stop being excepted. If the list is null, the set ends up empty and
                    // an empty string is stored.
                    LockManager.controller.saveExceptApps(response.getExceptApps());
                    // Also stored comma-separated, so isPackageExcepted seeds the set from it after
                    // the process restarts.
                    TreeSet packages = LockManager.getLockedPackages();
                    LockPreferences.Companion.getInstance(context).setExcludedApp(context, packages == null ? "" : TextUtils.join(",", packages));
                }
            } catch (Exception ignored) {
            }
        }

        private static final void ignoreExceptAppsError(VolleyError error) {
        }

        /**
         * Writes the same value into all seven day slots one by one. If a write throws, the days
         * already written keep the new value and the rest keep their old one.
         */
        private final void applyLockTimeToAllDays(Context context, int lockTime) {
            try {
                LockPreferences.Companion.getInstance(context).setMondayTime(context, lockTime);
                LockPreferences.Companion.getInstance(context).setTuesdayTime(context, lockTime);
                LockPreferences.Companion.getInstance(context).setWednesdayTime(context, lockTime);
                LockPreferences.Companion.getInstance(context).setThursdayTime(context, lockTime);
                LockPreferences.Companion.getInstance(context).setFridayTime(context, lockTime);
                LockPreferences.Companion.getInstance(context).setSaturdayTime(context, lockTime);
                LockPreferences.Companion.getInstance(context).setSundayTime(context, lockTime);
            } catch (Exception ignored) {
            }
        }

        // dayIndex 0 is Monday, 6 is Sunday
        private final void setLockTimeForDay(Context context, int dayIndex, int lockTime) {
            // The day index picks at most one setter; an index outside 0..6 falls through every
            // check and writes nothing.
            try {
                if (dayIndex == 0) {
                    LockPreferences.Companion.getInstance(context).setMondayTime(context, lockTime);
                }
                if (dayIndex == 1) {
                    LockPreferences.Companion.getInstance(context).setTuesdayTime(context, lockTime);
                }
                if (dayIndex == 2) {
                    LockPreferences.Companion.getInstance(context).setWednesdayTime(context, lockTime);
                }
                if (dayIndex == 3) {
                    LockPreferences.Companion.getInstance(context).setThursdayTime(context, lockTime);
                }
                if (dayIndex == 4) {
                    LockPreferences.Companion.getInstance(context).setFridayTime(context, lockTime);
                }
                if (dayIndex == 5) {
                    LockPreferences.Companion.getInstance(context).setSaturdayTime(context, lockTime);
                }
                if (dayIndex != 6) {
                    return;
                }
                LockPreferences.Companion.getInstance(context).setSundayTime(context, lockTime);
            } catch (Exception ignored) {
            }
        }

        /**
         * Queues the lock-week request and returns at once; the result arrives later through
         * LockWeekResponseListener. The flags here come in the order showNotification,
         * resetAllowedTime, but the listener's constructor takes them the other way round, and
         * this call passes them in that swapped order.
         */
        public final void requestLockWeekLimit(Context context, boolean showNotification, boolean resetAllowedTime) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                // The request body is the Gson form of an empty-argument GetLockWeekLimitRequest,
                // converted to JSONObject because JsonHeadersRequest takes one.
                JSONObject requestBody = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(new GetLockWeekLimitRequest()));
                RequestQueueHolder.getInstance(context).addToRequestQueue(new JsonHeadersRequest(context, false, Request.Method.POST, "https://api.example/v4/children/getLockWeekLimit", requestBody, new LockWeekResponseListener(context, resetAllowedTime, showNotification), new LockWeekErrorListener()));
            } catch (Exception ignored) {
            }
        }

        /**
         * Blocking version of requestLockWeekLimit. It saves the schedule and always resets the
         * allowed time, but never posts a notification.
         */
        public final void fetchLockWeekLimitSync(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                ApiResponseHelper.Companion companion = ApiResponseHelper.Companion;
                JSONObject requestBody = new JSONObject(companion.createGson().toJson(new GetLockWeekLimitRequest()));
                RequestFuture<JSONObject> jsonFutureRequest = RequestFuture.newFuture();
                Intrinsics.checkNotNull(jsonFutureRequest);
                // The same RequestFuture serves as both the success and the error listener, so
                // get() below either returns the body or throws.
                RequestQueueHolder.getInstance(context).addToRequestQueue(new JsonHeadersRequest(context, false, Request.Method.POST, "https://api.example/v4/children/getLockWeekLimit", requestBody, jsonFutureRequest, jsonFutureRequest));
                // Blocks the calling thread for up to 15 seconds. A timeout, interruption or
                // request error throws into the catch, and nothing is saved. With Volley's default
                // delivery on the main thread, calling this from the main thread can only end by
                // timeout.
                JSONObject responseJson = (JSONObject) jsonFutureRequest.get(15L, TimeUnit.SECONDS);
                if (responseJson == null) {
                    return;
                }
                if (Intrinsics.areEqual("0", companion.getStatusCode(responseJson))) {
                    Type type = new TypeToken<GetLockWeekLimitResponse>() {
                    }.getType();
                    GetLockWeekLimitResponse getLockWeekLimitResponse = (GetLockWeekLimitResponse) companion.createGson().fromJson(responseJson.toString(), type);
                    if (getLockWeekLimitResponse != null) {
                        LockController lockController = LockManager.controller;
                        lockController.saveLockWeekLimits(context, getLockWeekLimitResponse);
                        AppPrefs.getInstance(context).setUsageTimeLimitAllowedTime(-5959);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Queues the except-apps request with requestValue serialized into the body; the response
         * is handled asynchronously by applyExceptAppsResponse.
         */
        public final void requestExceptApps(Context context, long requestValue) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                JSONObject requestBody = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(new GetTimeExceptAppsRequest(requestValue)));
                // The listener is given the application context, so the pending request does not
                // hold on to a shorter-lived context such as an Activity.
                RequestQueueHolder.getInstance(context).addToRequestQueue(new JsonHeadersRequest(context, false, Request.Method.POST, "https://api.example/v4/children/getTimeExceptApps", requestBody, new ExceptAppsResponseListener(context.getApplicationContext()), new ExceptAppsErrorListener()));
            } catch (Exception ignored) {
            }
        }

        /**
         * Today's time limit in minutes: the minutes the guardian granted for today
         * (REQUEST_LOCK_WEEK_EXCEPTION) when there are such, else the day of week's limit.
         */
        public final int getTodayLimitMinutes(Context context) {
            LockExceptionPreferences exception = LockExceptionPreferences.getInstance(context);
            return exception.isLockExceptionToday(context) ? exception.getLockExceptionMinute(context)
                    : getTodayLockTime(context);
        }

        /**
         * Reads the stored limit for today's weekday, using ServerClock's calendar rather than the
         * device clock. Calendar.DAY_OF_WEEK counts 1 = Sunday through 7 = Saturday, unlike the
         * dayIndex used elsewhere (0 = Monday); for example, 2 maps to getMondayTime. A null
         * context, an unexpected weekday value or an exception returns 0, so callers cannot tell
         * those cases from a stored 0.
         */
        public final int getTodayLockTime(Context context) {
            int sundayTime;
            if (context == null) {
                return 0;
            }
            try {
                int dayOfWeek = ServerClock.getInstance().getCalendar().get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek != 1) {
                    if (dayOfWeek == 2) {
                        return LockPreferences.Companion.getInstance(context).getMondayTime(context);
                    }
                    if (dayOfWeek == 3) {
                        return LockPreferences.Companion.getInstance(context).getTuesdayTime(context);
                    }
                    if (dayOfWeek == 4) {
                        return LockPreferences.Companion.getInstance(context).getWednesdayTime(context);
                    }
                    if (dayOfWeek == 5) {
                        return LockPreferences.Companion.getInstance(context).getThursdayTime(context);
                    }
                    if (dayOfWeek == 6) {
                        return LockPreferences.Companion.getInstance(context).getFridayTime(context);
                    }
                    if (dayOfWeek != 7) {
                        return 0;
                    }
                    return LockPreferences.Companion.getInstance(context).getSaturdayTime(context);
                }
                sundayTime = LockPreferences.Companion.getInstance(context).getSundayTime(context);
                return sundayTime;
            } catch (Exception ignored) {
                return 0;
            }
        }

        /**
         * Reports whether a package is in the excepted set. On the first call after the process
         * starts, the set is null, so it is rebuilt from the comma-separated string stored by
         * applyExceptAppsResponse. Any exception returns false.
         */
        public final boolean isPackageExcepted(Context context, String packageName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            try {
                if (LockManager.getLockedPackages() == null) {
                    // The empty set is put in place before parsing, so a failure while parsing
                    // leaves a non-null, partly filled set, and later calls will not retry loading
                    // from preferences.
                    LockManager.setLockedPackages(new TreeSet<>());
                    String excludedApp = LockPreferences.Companion.getInstance(context).getExcludedApp(context);
                    if (excludedApp != null) {
                        // Kotlin's split keeps empty pieces, so a stored empty string adds one
                        // empty entry, and "a,b" adds "a" and "b".
                        Iterator<String> iterator = StringsKt.split(excludedApp, new String[]{","}, false, 0).iterator();
                        while (iterator.hasNext()) {
                            String excludedPackage = iterator.next();
                            TreeSet packages = LockManager.getLockedPackages();
                            if (packages != null) {
                                packages.add(excludedPackage);
                            }
                        }
                    }
                }
                TreeSet packages = LockManager.getLockedPackages();
                if (packages == null) {
                    return false;
                }
                return packages.contains(packageName);
            } catch (Exception ignored) {
                return false;
            }
        }

        /**
         * Applies the locally stored allowed time to every day, then asks the server for the real
         * schedule. If the stored allowed time is negative (for example, the -5959 written after a
         * reset), nothing happens. If limiting is disabled, every day is set to -2300 instead.
         */
        public final void refreshLockWeek(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                int usageTimeLimitAllowedTime = AppPrefs.getInstance(context).getUsageTimeLimitAllowedTime();
                if (usageTimeLimitAllowedTime < 0) {
                    return;
                }
                if (AppPrefs.getInstance(context).isUsageTimeLimitEnabled()) {
                    applyLockTimeToAllDays(context, usageTimeLimitAllowedTime);
                } else {
                    applyLockTimeToAllDays(context, -2300);
                }
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // Passes showNotification = false and resetAllowedTime = true. A successful reply
                // therefore overwrites the days just written and stores -5959, so later calls
                // return early until a non-negative allowed time is stored again.
                requestLockWeekLimit(applicationContext, false, true);
            } catch (Exception ignored) {
            }
        }

        /**
         * Turns the response into one value per day and writes all seven. Each LockWeek carries
         * seven "||"-separated flags in dayOfWeek and seven matching minute values in lockTime. An
         * entry missing either field, or without exactly seven parts in each, is skipped.
         */
        public final void saveLockWeekLimits(Context context, GetLockWeekLimitResponse response) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(response, "response");
            try {
                ArrayList<LockWeek> lockWeeks = response.getLockWeeks();
                if (lockWeeks != null && !lockWeeks.isEmpty()) {
                    // Per-day working arrays indexed 0 = Monday to 6 = Sunday. A day stays "0"
                    // unless some entry flags it.
                    String[] lockedDays = {"0", "0", "0", "0", "0", "0", "0"};
                    Integer[] dayLockTimes = {0, 0, 0, 0, 0, 0, 0};
                    ArrayList<LockWeek> lockWeeks2 = response.getLockWeeks();
                    Intrinsics.checkNotNull(lockWeeks2);
                    int size = lockWeeks2.size();
                    for (int i = 0; i < size; i++) {
                        ArrayList<LockWeek> lockWeeks3 = response.getLockWeeks();
                        Intrinsics.checkNotNull(lockWeeks3);
                        Object item = lockWeeks3.get(i);
                        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                        LockWeek lockWeek = (LockWeek) item;
                        if (lockWeek.getDayOfWeek() != null && lockWeek.getLockTime() != null) {
                            String dayOfWeek = lockWeek.getDayOfWeek();
                            Intrinsics.checkNotNull(dayOfWeek);
                            List days = StringsKt.split(dayOfWeek, new String[]{"||"}, false, 0);
                            String lockTime = lockWeek.getLockTime();
                            Intrinsics.checkNotNull(lockTime);
                            List lockTimes = StringsKt.split(lockTime, new String[]{"||"}, false, 0);
                            if (days.size() == 7 && lockTimes.size() == 7) {
                                int dayIndex = 0;
                                for (Object day : days) {
                                    int nextIndex = dayIndex + 1;
                                    if (dayIndex < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                    }
                                    // Only the flag "1" selects a day; other text counts as not
                                    // selected. When several entries flag the same day, the last
                                    // one wins. Example: dayOfWeek "1||1||0||0||0||0||0" with
                                    // lockTime "60||90||0||0||0||0||0" gives Monday 60 and Tuesday
                                    // 90.
                                    if (Intrinsics.areEqual((String) day, "1")) {
                                        lockedDays[dayIndex] = "1";
                                        // A time that is not a number throws here. Because the
                                        // writes happen only after both loops, that exception
                                        // leaves all seven stored days and the enabled flag
                                        // unchanged.
                                        dayLockTimes[dayIndex] = Integer.parseInt((String) lockTimes.get(dayIndex));
                                    }
                                    dayIndex = nextIndex;
                                }
                            }
                        }
                    }
                    // -2300 marks a day without a lock time
                    for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                        if (Intrinsics.areEqual(lockedDays[dayIndex], "1")) {
                            controller.setLockTimeForDay(context, dayIndex, dayLockTimes[dayIndex].intValue());
                        } else {
                            controller.setLockTimeForDay(context, dayIndex, -2300);
                        }
                    }
                } else {
                    // A null or empty list clears every day to -2300. The enabled flag is still
                    // updated below.
                    for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                        setLockTimeForDay(context, dayIndex, -2300);
                    }
                }
                boolean enabled = false;
                // Only the value 1 counts as enabled; any other number stores false.
                if (response.getUsageTimeLimitEnabled() == 1) {
                    enabled = true;
                }
                AppPrefs.getInstance(context).setUsageTimeLimitEnabled(enabled);
            } catch (Exception ignored) {
            }
        }

        /**
         * Replaces the contents of the shared set with the non-null package names from the list,
         * creating the set if needed. The existing set is cleared in place rather than swapped for
         * a new one, so any reference obtained earlier from getLockedPackages sees the new
         * contents. This method does not write to preferences; applyExceptAppsResponse does that
         * next.
         */
        public final void saveExceptApps(List<ExceptApps> list) {
            try {
                if (LockManager.getLockedPackages() == null) {
                    LockManager.setLockedPackages(new TreeSet<>());
                } else {
                    TreeSet packages = LockManager.getLockedPackages();
                    Intrinsics.checkNotNull(packages);
                    packages.clear();
                }
                if (list != null) {
                    Iterator<ExceptApps> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        String packageName = iterator.next().getPackageName();
                        if (packageName != null) {
                            TreeSet packages = LockManager.getLockedPackages();
                            Intrinsics.checkNotNull(packages);
                            packages.add(packageName);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
