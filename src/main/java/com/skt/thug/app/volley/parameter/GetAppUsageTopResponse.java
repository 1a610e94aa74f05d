package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.AppUsageTop;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getAppUsageTop: the day's most used apps, most used first; absent when none.
 */
public class GetAppUsageTopResponse implements Serializable {
    public List<AppUsageTop> appUsageTop;
}
