/*
 * Response holding the holiday list from the JSON field holidays.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.app.retroit.model.Holiday;

import java.io.Serializable;
import java.util.List;

public class GetHolidayResponse implements Serializable {
    public List<Holiday> holidays;
}
