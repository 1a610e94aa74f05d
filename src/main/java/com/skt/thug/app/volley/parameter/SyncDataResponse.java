/*
 * Holds the result of a data sync: location and time-limit integers, weekly lock entries, a today
 * exception, exempt apps, school meal data and several string settings paired with int versions.
 * The public fields are read directly, while the private ones have getters only. No constructor or
 * setter assigns them, so they keep Java defaults (null, 0, false) unless they are set
 * reflectively.
 */
package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.ExceptApps;
import com.skt.thug.app.volley.parameter.model.LockWeek;
import com.skt.thug.app.volley.parameter.model.SchoolMeal;
import com.skt.thug.app.volley.parameter.model.TodayException;

import java.util.ArrayList;
import java.util.List;

public class SyncDataResponse {

    public int lastLocation;
    public int usageTimeLimitEnabled;
    public ArrayList<LockWeek> lockWeeks;
    public TodayException lockWeekException;
    public List<ExceptApps> timeExceptApps;

    private String defaultAppList;
    private String launcherIntentPackage;
    private int defaultAppListVersion;
    private int launcherIntentPackageVersion;
    private boolean initUsageMonitorUsingTimeWithoutDefaultApp;
    private int childPeriodicLocationIntervalMinute;
    private SchoolMeal schoolMeal;
    private String safeWalkParameterV2;
    private int safeWalkParameterVersionV2;

    public String getDefaultAppList() {
        return defaultAppList;
    }

    public int getDefaultAppListVersion() {
        return defaultAppListVersion;
    }

    public boolean getInitUsageMonitorUsingTimeWithoutDefaultApp() {
        return initUsageMonitorUsingTimeWithoutDefaultApp;
    }

    public String getLauncherIntentPackage() {
        return launcherIntentPackage;
    }

    public int getLauncherIntentPackageVersion() {
        return launcherIntentPackageVersion;
    }

    /**
     * The getter name drops the child prefix: it returns childPeriodicLocationIntervalMinute.
     */
    public int getPeriodicLocationIntervalMinute() {
        return childPeriodicLocationIntervalMinute;
    }

    /**
     * Returns the V2 field, although the getter name has no V2 suffix.
     */
    public String getSafeWalkParameter() {
        return safeWalkParameterV2;
    }

    public int getSafeWalkParameterVersion() {
        return safeWalkParameterVersionV2;
    }

    public SchoolMeal getSchoolMeal() {
        return schoolMeal;
    }
}
