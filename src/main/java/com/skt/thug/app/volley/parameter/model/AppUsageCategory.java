/*
 * Adds category details, run count and usage time to the app name, package and icon from
 * BaseAppInfo.
 */
package com.skt.thug.app.volley.parameter.model;

import java.io.Serializable;

public class AppUsageCategory extends BaseAppInfo implements Serializable {

    public String categoryName;
    public String categoryNic;
    public int appVersionCode;
    public int appRating;
    public int categoryOrder;
    public long usageTime; //사용시간
    public int runCount;
}
