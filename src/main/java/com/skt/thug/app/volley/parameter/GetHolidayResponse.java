package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.Holiday;

import java.io.Serializable;
import java.util.List;

/**
 * The public holidays (name and yyyyMMdd date), as ScheduleDao.saveHolidays stores them.
 */
public class GetHolidayResponse implements Serializable {
    public List<Holiday> holidays;
}
