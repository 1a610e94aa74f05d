package com.skt.thug.app.retroit.model;

/**
 * Plain holder of one app's usage figures (run count and usage time) together with its category's
 * name, nickname and order.
 */
public class AppUsageCategory {

    public String appIcon;
    public String appName;
    public int appRating;
    public int appVersionCode;
    public String categoryName;
    public String categoryNic;
    public int categoryOrder;
    public String packageName;
    public int runCount;
    public long usageTime;
}
