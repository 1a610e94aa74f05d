package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.AppUsage;

import java.util.List;

/**
 * Answer of getAppUsageByDaily: one row per day with the child's time and the overall average.
 */
public class GetAppUsageByDailyResponse {
    public List<AppUsage> appUsageByDaily;
}
