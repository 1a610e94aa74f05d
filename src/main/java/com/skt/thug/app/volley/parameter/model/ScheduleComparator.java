/*
 * Orders schedules by absolute start date and time through Schedule.compareByStartTime.
 */
package com.skt.thug.app.volley.parameter.model;

import java.util.Comparator;

public final class ScheduleComparator implements Comparator<Schedule> {
    @Override
    public final int compare(Schedule s1, Schedule s2) {
        return Schedule.compareByStartTime(s1, s2);
    }
}
