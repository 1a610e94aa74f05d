/*
 * Response with app usage per category, read from the JSON field appUsageWithCategory.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.app.retroit.model.AppUsageCategory;

import java.io.Serializable;
import java.util.List;

public class GetAppUsageCategoryResponse implements Serializable {
    public List<AppUsageCategory> appUsageWithCategory;
}
