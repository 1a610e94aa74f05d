/*
 * Describes one app package for a childSeq, with integer codes for allowing, deleting and syncing
 * it. The six-argument constructor starts deleteStatus and syncStatus at 0. isDeletable and
 * isServerDeletable combine the three codes into yes-or-no checks.
 */
package com.skt.thug.model;

public class ManagedApp {
    /**
     * Values for allowStatus. The value 0, which both delete checks test for, has no constant
     * here.
     */
    public static final int ALLOW_STATUS_ALL = 3;
    public static final int ALLOW_STATUS_GUARDIAN = 2;
    public static final int ALLOW_STATUS_SELF = 1;

    private int allowStatus;
    private String appIconPath;
    private String appIconUrl;
    private String appName;
    private int appVersionCode;
    private int childSeq;
    private int defaultAppStatus;
    private int deleteStatus;
    private String packageName;
    private int syncStatus;

    public ManagedApp() {

    }

    /**
     * Example: a newly built entry has deleteStatus 0 and syncStatus 0, so both delete checks
     * return false until setDeleteStatus(1) and setSyncStatus(1) are called.
     */
    public ManagedApp(int childSeq, String packageName, int appVersionCode, String appName, int allowStatus, int defaultAppStatus) {
        this.childSeq = childSeq;
        this.packageName = packageName;
        this.appName = appName;
        this.appVersionCode = appVersionCode;
        this.deleteStatus = 0;
        this.allowStatus = allowStatus;
        this.syncStatus = 0;
        this.defaultAppStatus = defaultAppStatus;
    }

    public int getAllowStatus() {
        return allowStatus;
    }

    public String getAppIconPath() {
        return appIconPath;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public int getChildSeq() {
        return childSeq;
    }

    public int getDefaultAppStatus() {
        return defaultAppStatus;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    /**
     * Requires allowStatus to be exactly 0, so entries with ALLOW_STATUS_SELF,
     * ALLOW_STATUS_GUARDIAN or ALLOW_STATUS_ALL are never deletable here. deleteStatus and
     * syncStatus must both be 1.
     */
    public boolean isDeletable() {
        return this.allowStatus == 0 && this.deleteStatus == 1 && this.syncStatus == 1;
    }
    
    /**
     * Broader than isDeletable because allowStatus 2 (ALLOW_STATUS_GUARDIAN) also passes. An entry
     * with allow 2, delete 1 and sync 1 is server-deletable but not deletable.
     */
    public boolean isServerDeletable() {
    	return (this.allowStatus == 0 || this.allowStatus == 2) && this.deleteStatus == 1 && this.syncStatus == 1;
    }

    public void setAllowStatus(int allowStatus) {
        this.allowStatus = allowStatus;
    }

    public void setAppIconPath(String appIconPath) {
        this.appIconPath = appIconPath;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setChildSeq(int childSeq) {
        this.childSeq = childSeq;
    }

    public void setDefaultAppStatus(int defaultAppStatus) {
        this.defaultAppStatus = defaultAppStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }
}
