/*
 * Carries five values with getters only: one boolean flag and two strings, each paired with an int
 * version.
 */
package com.skt.thug.app.retroit;

/**
 * No setter or constructor assigns these fields, so they keep Java defaults (false, null, 0)
 * unless filled by reflection.
 */
public class SyncDataResponse {

    private boolean initUsageMonitorUsingTimeWithoutDefaultApp;

    private String launcherIntentPackage;

    private int launcherIntentPackageVersion;

    private String safeWalkParameter;

    private int safeWalkParameterVersion;

    public boolean getInitUsageMonitorUsingTimeWithoutDefaultApp() {
        return initUsageMonitorUsingTimeWithoutDefaultApp;
    }

    public String getLauncherIntentPackage() {
        return launcherIntentPackage;
    }

    public int getLauncherIntentPackageVersion() {
        return launcherIntentPackageVersion;
    }

    public String getSafeWalkParameter() {
        return safeWalkParameter;
    }

    public int getSafeWalkParameterVersion() {
        return safeWalkParameterVersion;
    }
}
