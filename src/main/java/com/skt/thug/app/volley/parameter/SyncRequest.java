/*
 * Collects the payload for a sync call: BadMessage and Trouble lists, app, usage and hazard data,
 * three keyword version numbers, permission and status integers, self-lock times, a push token and
 * a store type. Callers fill it through setters and read it back through getters, and there is no
 * logic beyond assignment. The six BadMessage and Trouble lists start as empty ArrayLists, while
 * managedAppList, appUsageLogSummaryList and hazardStatList start null. locationPermission, the
 * two self-lock times, syncOnDemand and storeType have setters but no getters.
 */
package com.skt.thug.app.volley.parameter;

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
    /**
     * Values for locationPermission run from 1 (all off) through 4 (all on). The int default 0
     * matches none of them, so a field that was never set can be told apart from ALL_LOCATION_OFF.
     */
    public static final int ALL_LOCATION_OFF = 1;
    public static final int FOREGROUND_LOCATION_ONLY_ON = 2;
    public static final int BACKGROUND_LOCATION_ONLY_ON = 3;
    public static final int ALL_LOCATION_ON = 4;

    /**
     * Values for storeType are 1 or 2; as with the location codes, an unset field stays 0 and
     * matches neither.
     */
    public static final int STORE_TYPE_ONE_STORE = 1;
    public static final int STORE_TYPE_GOOGLE_PLAY_STORE = 2;

    /**
     * The six message and trouble lists begin empty, so their getters return a non-null list
     * unless a setter later stores null.
     */
    private List<BadMessage> badMessageList = new ArrayList<>();
    private List<Trouble> troubleList = new ArrayList<>();
    private List<BadMessage> userDefinedBadMessageList = new ArrayList<>();
    private List<Trouble> userDefinedTroubleList = new ArrayList<>();
    private List<BadMessageAll> allBadMessageList = new ArrayList<>();
    private List<TroubleAll> allTroubleList = new ArrayList<>();
    /**
     * These three lists have no initial value, so their getters return null until the matching
     * setter runs.
     */
    private List<ManagedApp> managedAppList;
    private List<AppUsageLogSummary> appUsageLogSummaryList;
    private List<HazardStat> hazardStatList;
    /**
     * Three independent version numbers, each 0 until set; nothing here compares or orders them.
     */
    private int badKeywordVersion;
    private int whiteKeywordVersion;
    private int userDefinedKeywordVersion;
    /**
     * Pairs with the location constants above by name, but the setter stores any int, so 0 or 5
     * pass through unchanged.
     */
    private int locationPermission;
    private int accessibilityActiveStatus;
    private int deviceAdminActiveStatus;
    /**
     * The setters accept any pair of longs, so an end earlier than the start is stored as given.
     */
    private long selfLockStartTime;
    private long selfLockEndTime;
    private long usageMonitorUsingTimeWithoutDefaultApp;
    private boolean syncOnDemand;
    /**
     * Kept as a Date here, whereas SyncAppResponse holds a field of the same name as a long.
     */
    private Date lastManagedAppUpdateDttm;
    private Date lastAppLockScheduleUpdateDttm;
    private String pushToken;
    /**
     * A plain String, so its format comes entirely from the caller.
     */
    private String usageMonitorDate;
    private int storeType;

    public int getAccessibilityActiveStatus() {
        return accessibilityActiveStatus;
    }

    public List<BadMessageAll> getAllBadMessageList() {
        return allBadMessageList;
    }

    public List<TroubleAll> getAllTroubleList() {
        return allTroubleList;
    }

    public List<AppUsageLogSummary> getAppUsageLogSummaryList() {
        return appUsageLogSummaryList;
    }

    public int getBadKeywordVersion() {
        return badKeywordVersion;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what this object
     * carries.
     */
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

    /**
     * Returns null unless setManagedAppList has been called, unlike the message and trouble list
     * getters.
     */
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

    public void setAccessibilityActiveStatus(int accessibilityActiveStatus) {
        this.accessibilityActiveStatus = accessibilityActiveStatus;
    }

    /**
     * Stores the reference as given, so later edits to the caller's list show through the getter,
     * and passing null replaces the initial empty list.
     */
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

    public void setLocationPermission(int locationPermission) {
        this.locationPermission = locationPermission;
    }

    /**
     * Keeps the caller's list reference; no copy is made.
     */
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

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setSyncOnDemand(boolean syncOnDemand) {
        this.syncOnDemand = syncOnDemand;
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
