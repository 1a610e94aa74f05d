package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.AppUsageCategory;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getAppUsageWithCategory: one row per app used on the asked day, with its category and
 * seconds of use (rows carry the app's name, package and icon through BaseAppInfo).
 */
public class GetAppUsageCategoryResponse implements Serializable {
    public List<AppUsageCategory> appUsageWithCategory;
}
