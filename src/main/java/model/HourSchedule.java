package model;

import com.skt.thug.app.volley.parameter.model.Schedule;

import java.util.ArrayList;

/**
 * One hour row of a day: the schedules covering its :00 slot (index 0) and its :30 slot
 * (index 1).
 */
public class HourSchedule {
    public int hour = 0;
    public ArrayList<ArrayList<Schedule>> halfHours = new ArrayList<>();

    public HourSchedule() {
        halfHours.add(new ArrayList<>());
        halfHours.add(new ArrayList<>());
    }
}
