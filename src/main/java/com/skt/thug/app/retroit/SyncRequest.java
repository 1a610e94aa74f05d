/*
 * Mutable holder that a caller fills through setters and reads through getters; it does no
 * computation or validation. Three keyword version ints and the two last-update Dates share names
 * with fields in SyncResponse, and both classes carry a ManagedApp list. Six of the list fields
 * start as empty ArrayLists while the other three start as null, so code reading a fresh instance
 * must treat the two groups differently. Every getter and setter passes references straight
 * through, so lists and Dates are shared with the caller, not copied.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.model.AppUsageLogSummary;
import com.skt.thug.model.BadMessage;
import com.skt.thug.model.BadMessageAll;
import com.skt.thug.model.HazardStat;
import com.skt.thug.model.ManagedApp;
import com.skt.thug.model.Trouble;
import com.skt.thug.model.TroubleAll;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SyncRequest {

    private int accessibilityActiveStatus;

    /**
     * Starts as an empty list so getAllBadMessageList returns a list callers can add to directly;
     * setAllBadMessageList can still replace it with null.
     */
    private List<BadMessageAll> allBadMessageList = new ArrayList<>();

    private List<TroubleAll> allTroubleList = new ArrayList<>();

    /**
     * Unlike the message and trouble lists, this starts as null, as do hazardStatList and
     * managedAppList, until the matching setter runs.
     */
    private List<AppUsageLogSummary> appUsageLogSummaryList;

    private int badKeywordVersion;

    private int deviceAdminActiveStatus;

    private List<HazardStat> hazardStatList;

    /**
     * Date is mutable and stored by reference, so later changes to the caller's Date object show
     * up here too.
     */
    private Date lastAppLockScheduleUpdateDttm;

    private Date lastManagedAppUpdateDttm;

    private List<ManagedApp> managedAppList;

    private String pushToken;

    /**
     * Paired with selfLockStartTime; both are long values with setters but no getters in this
     * class.
     */
    private long selfLockEndTime;

    private long selfLockStartTime;

    /**
     * Held as a String rather than a Date, so its format is whatever the caller supplies; nothing
     * here parses or checks it.
     */
    private String usageMonitorDate;

    private long usageMonitorUsingTimeWithoutDefaultApp;

    private int userDefinedKeywordVersion;

    private int whiteKeywordVersion;

    /**
     * badMessageList and userDefinedBadMessageList hold the same BadMessage type, and troubleList
     * and userDefinedTroubleList the same Trouble type, so the field used is the only thing
     * telling the two kinds apart.
     */
    private List<BadMessage> badMessageList = new ArrayList<>();

    private List<Trouble> troubleList = new ArrayList<>();

    private List<BadMessage> userDefinedBadMessageList = new ArrayList<>();

    private List<Trouble> userDefinedTroubleList = new ArrayList<>();

    public int getAccessibilityActiveStatus() {
        return accessibilityActiveStatus;
    }

    /**
     * Returns the live list, so adding to it changes this request; on a fresh instance it is
     * empty, not null, until a setter passes null.
     */
    public List<BadMessageAll> getAllBadMessageList() {
        return allBadMessageList;
    }

    public List<TroubleAll> getAllTroubleList() {
        return allTroubleList;
    }

    /**
     * Returns null on a fresh instance; callers iterating it should check first.
     */
    public List<AppUsageLogSummary> getAppUsageLogSummaryList() {
        return appUsageLogSummaryList;
    }

    public int getBadKeywordVersion() {
        return badKeywordVersion;
    }

    public List<BadMessage> getBadMessageList() {
        return badMessageList;
    }

    public int getDeviceAdminActiveStatus() {
        return deviceAdminActiveStatus;
    }

    public List<HazardStat> getHazardStatList() {
        return hazardStatList;
    }

    public Date getLastAppLockScheduleUpdateDttm() {
        return lastAppLockScheduleUpdateDttm;
    }

    public Date getLastManagedAppUpdateDttm() {
        return lastManagedAppUpdateDttm;
    }

    public List<ManagedApp> getManagedAppList() {
        return managedAppList;
    }

    public String getPushToken() {
        return pushToken;
    }

    public List<Trouble> getTroubleList() {
        return troubleList;
    }

    public String getUsageMonitorDate() {
        return usageMonitorDate;
    }

    public long getUsageMonitorUsingTimeWithoutDefaultApp() {
        return usageMonitorUsingTimeWithoutDefaultApp;
    }

    public List<BadMessage> getUserDefinedBadMessageList() {
        return userDefinedBadMessageList;
    }

    public int getUserDefinedKeywordVersion() {
        return userDefinedKeywordVersion;
    }

    public List<Trouble> getUserDefinedTroubleList() {
        return userDefinedTroubleList;
    }

    public int getWhiteKeywordVersion() {
        return whiteKeywordVersion;
    }

    /**
     * Setters check nothing: a null list or a negative int is stored as given.
     */
    public void setAccessibilityActiveStatus(int accessibilityActiveStatus) {
        this.accessibilityActiveStatus = accessibilityActiveStatus;
    }

    public void setAllBadMessageList(List<BadMessageAll> allBadMessageList) {
        this.allBadMessageList = allBadMessageList;
    }

    public void setAllTroubleList(List<TroubleAll> allTroubleList) {
        this.allTroubleList = allTroubleList;
    }

    public void setAppUsageLogSummaryList(List<AppUsageLogSummary> appUsageLogSummaryList) {
        this.appUsageLogSummaryList = appUsageLogSummaryList;
    }

    public void setBadKeywordVersion(int badKeywordVersion) {
        this.badKeywordVersion = badKeywordVersion;
    }

    /**
     * Replacing the list drops the empty default; passing null here makes getBadMessageList return
     * null.
     */
    public void setBadMessageList(List<BadMessage> badMessageList) {
        this.badMessageList = badMessageList;
    }

    public void setDeviceAdminActiveStatus(int deviceAdminActiveStatus) {
        this.deviceAdminActiveStatus = deviceAdminActiveStatus;
    }

    public void setHazardStatList(List<HazardStat> hazardStatList) {
        this.hazardStatList = hazardStatList;
    }

    public void setLastAppLockScheduleUpdateDttm(Date lastAppLockScheduleUpdateDttm) {
        this.lastAppLockScheduleUpdateDttm = lastAppLockScheduleUpdateDttm;
    }

    public void setLastManagedAppUpdateDttm(Date lastManagedAppUpdateDttm) {
        this.lastManagedAppUpdateDttm = lastManagedAppUpdateDttm;
    }

    public void setManagedAppList(List<ManagedApp> managedAppList) {
        this.managedAppList = managedAppList;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setSelfLockEndTime(long selfLockEndTime) {
        this.selfLockEndTime = selfLockEndTime;
    }

    public void setSelfLockStartTime(long selfLockStartTime) {
        this.selfLockStartTime = selfLockStartTime;
    }

    public void setTroubleList(List<Trouble> troubleList) {
        this.troubleList = troubleList;
    }

    public void setUsageMonitorDate(String usageMonitorDate) {
        this.usageMonitorDate = usageMonitorDate;
    }

    public void setUsageMonitorUsingTimeWithoutDefaultApp(long usageMonitorUsingTimeWithoutDefaultApp) {
        this.usageMonitorUsingTimeWithoutDefaultApp = usageMonitorUsingTimeWithoutDefaultApp;
    }

    public void setUserDefinedBadMessageList(List<BadMessage> userDefinedBadMessageList) {
        this.userDefinedBadMessageList = userDefinedBadMessageList;
    }

    public void setUserDefinedKeywordVersion(int userDefinedKeywordVersion) {
        this.userDefinedKeywordVersion = userDefinedKeywordVersion;
    }

    public void setUserDefinedTroubleList(List<Trouble> userDefinedTroubleList) {
        this.userDefinedTroubleList = userDefinedTroubleList;
    }

    public void setWhiteKeywordVersion(int whiteKeywordVersion) {
        this.whiteKeywordVersion = whiteKeywordVersion;
    }

}
