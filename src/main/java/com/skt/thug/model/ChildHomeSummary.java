/*
 * Holds a list of ApplicationInfo entries, which starts out empty and non-null; the setter stores
 * the caller's list reference itself, so later changes to it show here.
 */
package com.skt.thug.model;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public class ChildHomeSummary {
    private List<ApplicationInfo> childAllowedAppList;

    public ChildHomeSummary() {
        childAllowedAppList = new ArrayList<>();
    }

    public List<ApplicationInfo> getChildAllowedAppList() {
        return childAllowedAppList;
    }

    public void setChildAllowedAppList(List<ApplicationInfo> childAllowedAppList) {
        this.childAllowedAppList = childAllowedAppList;
    }

}
