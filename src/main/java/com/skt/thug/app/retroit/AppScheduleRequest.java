/*
 * Request body for the schedule sync call, carrying both last update times as longs.
 */
package com.skt.thug.app.retroit;

public class AppScheduleRequest {
    public long lastAppLockScheduleUpdateDttm;
    public long lastManagedAppUpdateDttm;
}
