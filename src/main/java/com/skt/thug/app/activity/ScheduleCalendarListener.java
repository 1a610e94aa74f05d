/*
 * Calendar selection listener that passes the chosen start and end calendars and the list
 * unchanged to ScheduleActivity.applyScheduleList for the captured activity.
 */
package com.skt.thug.app.activity;

import java.util.ArrayList;
import java.util.Calendar;

import loader.CalendarPicker;

public final class ScheduleCalendarListener implements CalendarPicker.CalendarSelectionListener {

    public final ScheduleActivity activity;

    public ScheduleCalendarListener(ScheduleActivity scheduleActivity) {
        this.activity = scheduleActivity;
    }

    @Override
    public final void onSelected(Calendar startCalendar, Calendar endCalendar, ArrayList list) {
        ScheduleActivity.applyScheduleList(this.activity, startCalendar, endCalendar, list);
    }
}
