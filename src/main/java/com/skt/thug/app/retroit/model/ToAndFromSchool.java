package com.skt.thug.app.retroit.model;

/**
 * Holds one alarm entry: a composite pk, an int alarm time, a day-of-week int and a name.
 */
public class ToAndFromSchool {
    public ToAndFromSchoolPk pk;

    public int alarmTime;

    public int dayOfWeek;

    public String name;
}
