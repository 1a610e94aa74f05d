/*
 * Calendar selection listener with the same inputs as ScheduleCalendarListener, but it routes the
 * start and end calendars and list to ScheduleActivity.applyScheduleListQuietly instead.
 */
package com.skt.thug.app.activity;

import java.util.ArrayList;
import java.util.Calendar;

import loader.CalendarPicker;

public final class ScheduleListRefreshListener implements CalendarPicker.CalendarSelectionListener {

    public final ScheduleActivity activity;

    public ScheduleListRefreshListener(ScheduleActivity scheduleActivity) {
        this.activity = scheduleActivity;
    }

    @Override
    public final void onSelected(Calendar startCalendar, Calendar endCalendar, ArrayList list) {
        ScheduleActivity.applyScheduleListQuietly(this.activity, startCalendar, endCalendar, list);
    }
}
