/*
 * Response of the schedule sync: the managed app list and schedules, plus both update times as
 * Date objects, although the request sends them as longs.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.app.retroit.model.Schedule;
import com.skt.thug.model.ManagedApp;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AppScheduleResponse implements Serializable {
    public List<ManagedApp> managedAppList;
    public List<Schedule> schedule;
    public Date lastAppLockScheduleUpdateDttm;
    public Date lastManagedAppUpdateDttm;
}
