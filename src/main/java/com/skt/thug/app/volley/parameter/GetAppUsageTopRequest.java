package com.skt.thug.app.volley.parameter;

/**
 * Body of getAppUsageTop: the day as yyyyMMdd and how many of the most used apps are wanted.
 */
public class GetAppUsageTopRequest {
    public int day;
    public int count;
}
