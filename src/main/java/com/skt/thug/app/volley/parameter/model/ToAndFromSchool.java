/*
 * Holds one school alarm: its key, weekday value, alarm time and name.
 */
package com.skt.thug.app.volley.parameter.model;

public class ToAndFromSchool {
    public ToAndFromSchoolPk pk;
    public int dayOfWeek;
    public int alarmTime;
    public String name;
}
