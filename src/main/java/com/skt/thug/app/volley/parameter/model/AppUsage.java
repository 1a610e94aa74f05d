/*
 * Holds two usage-time figures keyed by a date, with no logic of its own.
 */
package com.skt.thug.app.volley.parameter.model;

public class AppUsage {

    public int statDate; //앱사용일자
    public int totalAvg; //사용시간
    public int childSum; //자녀사용시간
}
