package model;

import com.skt.thug.app.volley.parameter.model.Schedule;

import java.util.ArrayList;

/**
 * One hour row of a week: for each weekday, that hour's two half-hour lists (see HourSchedule).
 */
public class DaySchedule {
    public int hour = 0;
    public ArrayList<ArrayList<Schedule>> sunday;
    public ArrayList<ArrayList<Schedule>> monday;
    public ArrayList<ArrayList<Schedule>> tuesday;
    public ArrayList<ArrayList<Schedule>> wednesday;
    public ArrayList<ArrayList<Schedule>> thursday;
    public ArrayList<ArrayList<Schedule>> friday;
    public ArrayList<ArrayList<Schedule>> saturday;
}
