package com.skt.thug.app.volley.parameter;

/**
 * Body of getAppUsageByDaily: the first day wanted, as yyyymmdd. The server answers up to
 * yesterday.
 */
public class GetAppUsageByDailyRequest {
    public int statDate;
}
