/*
 * Plain data holder for one app entry: package, name, icon, version, rating, category and several
 * int status fields, keyed to a child by childSeq.
 */
package com.skt.thug.app.retroit.model;

public class AllowedApp {
    public int allowStatus;
    public String appIcon;
    public int appLimit;
    public String appName;
    public int appRating;
    public int appVersionCode;
    public long childSeq;
    public int defaultAppStatus;
    public int deleteStatus;
    public String packageName;
    public int syncStatus;
    public int appCategory;
}
