/*
 * Response whose schedule list uses the volley model Schedule type, unlike AppScheduleResponse.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.app.volley.parameter.model.Schedule;

import java.util.ArrayList;

public class GetScheduleResponse {
    public ArrayList<Schedule> schedule;
}
