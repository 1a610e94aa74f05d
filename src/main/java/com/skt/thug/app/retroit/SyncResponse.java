/*
 * Serializable holder for a large set of settings and lists, read through getters; many fields
 * have a getter but no setter. Most getters return a field as stored, but a group of them derive
 * their value from the nested UseSettings object and fall back to a fixed default when it is null:
 * 0 for most, 1 for getBlockPayment, and false for the three boolean is-methods that read it. Only
 * missingIconPackageNameList and userConfigMap start non-null; every other reference field starts
 * as null. Lists, the map and Dates are shared by reference with callers.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.api.param.BlockAlways;
import com.skt.thug.api.param.Keyword;
import com.skt.thug.app.retroit.model.Schedule;
import com.skt.thug.model.BadKeyword;
import com.skt.thug.model.ManagedApp;
import com.skt.thug.model.MetaKeyword;
import com.skt.thug.model.UseSettings;
import com.skt.thug.model.WhiteKeyword;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * With no serialVersionUID field, Java derives the stream version from the class structure, so
 * adding, removing or retyping fields stops previously serialized instances from deserializing;
 * serializing also fails at runtime if a non-null field holds an object whose class is not
 * Serializable.
 */
public class SyncResponse implements Serializable {

    private String apiToken;

    private List<BadKeyword> badKeywordList;

    private int badKeywordVersion;

    private List<BlockAlways> blockAlwaysPackages;

    private int blockAlwaysPackagesVersion;

    private int blockSafeModeEnabled;

    private String blockSafeModePassword;

    /**
     * A single String, while excludedAppList is a List of Strings; the String forms are returned
     * as stored, with no splitting done here.
     */
    private String callExcludedAppList;

    private int callExcludedAppVersion;

    /**
     * Has a setter but starts null, so getCommandList returns null until one is called or the
     * field is filled another way.
     */
    private List<String> commandList;

    private String defaultExcludedAppList;

    private int defaultExcludedAppVersion;

    /**
     * Int fields read 0 when never set; nothing here checks ranges, so a trigger count or interval
     * of 0 or below passes through to callers.
     */
    private int emergencyTriggerCount;

    private int emergencyTriggerInterval;

    private List<String> excludedAppList;

    private int excludedAppVersion;

    private String guardianPhoneNumber;

    private int guardianSeq;

    private int joinType;

    private Date lastAppLockScheduleUpdateDttm;

    private Date lastManagedAppUpdateDttm;

    private int latestAppVersionCode;

    private String latestAppVersionName;

    private String legalGuardianPhoneNumber;

    private List<ManagedApp> managedAppList;

    private MetaKeyword metaKeyword;

    /**
     * One of the two reference fields given a starting value, so on a fresh instance its getter
     * returns an empty, mutable list rather than null.
     */
    private List<String> missingIconPackageNameList = new ArrayList<>();

    private boolean refreshPushToken;

    private boolean safeWalkModuleEnabled;

    private int safezoneDwellTime;

    private List<Schedule> schedule;

    private Date signInDttm;

    private int usageTimeLimitAllowedTime;

    private boolean usageTimeLimitEnabled;

    /**
     * No getter returns this object itself; its int fields surface only through the derived
     * getters such as getKeywordMode and isHazardEnabled.
     */
    private UseSettings useSettings;

    private int userDefinedKeywordVersion;

    private List<Keyword> userDefinedKeywords;

    /**
     * Starts as an empty HashMap; setUserConfigMap can swap in any Map, including null, which
     * getUserConfigMap then returns.
     */
    private Map<String, String> userConfigMap = new HashMap<>();

    private List<WhiteKeyword> whiteKeywordList;

    private int whiteKeywordVersion;

    public String getApiToken() {
        return apiToken;
    }

    public List<BadKeyword> getBadKeywordList() {
        return badKeywordList;
    }

    public int getBadKeywordVersion() {
        return badKeywordVersion;
    }

    /**
     * Returns useSettings.badMessage as stored, so any int, not only 0 or 1, can come back; a null
     * useSettings gives 0.
     */
    public int getBedMessageEnabled() {
        return useSettings != null ? useSettings.badMessage : 0;
    }

    public List<BlockAlways> getBlockAlwaysPackages() {
        return blockAlwaysPackages;
    }

    public int getBlockAlwaysPackagesVersion() {
        return blockAlwaysPackagesVersion;
    }

    public int getBlockDelete() {
        return useSettings != null ? useSettings.blockDelete : 0;
    }

    public int getBlockInAppBrowser() {
        return useSettings != null ? useSettings.blockInAppBrowser : 0;
    }

    /**
     * Because the fallback here is 1, a response whose useSettings is null still reports 1 from
     * this getter while getBlockDelete and the others report 0; a caller testing for 1 treats the
     * two getters differently in that case.
     */
    public int getBlockPayment() {
        return useSettings != null ? useSettings.blockPayment : 1;
    }

    public int getBlockRecentApps() {
        return useSettings != null ? useSettings.blockRecentApps : 0;
    }

    public int getBlockSafeModeEnabled() {
        return blockSafeModeEnabled;
    }

    public String getBlockSafeModePassword() {
        return blockSafeModePassword;
    }

    public String getCallExcludedAppList() {
        return callExcludedAppList;
    }

    public int getCallExcludedAppVersion() {
        return callExcludedAppVersion;
    }

    public List<String> getCommandList() {
        return commandList;
    }

    public String getDefaultExcludedAppList() {
        return defaultExcludedAppList;
    }

    public int getDefaultExcludedAppVersion() {
        return defaultExcludedAppVersion;
    }

    public int getEmergencyTriggerCount() {
        return emergencyTriggerCount;
    }

    public int getEmergencyTriggerInterval() {
        return emergencyTriggerInterval;
    }

    public List<String> getExcludedAppList() {
        return excludedAppList;
    }

    public int getExcludedAppVersion() {
        return excludedAppVersion;
    }

    public String getGuardianPhoneNumber() {
        return guardianPhoneNumber;
    }

    public int getGuardianSeq() {
        return guardianSeq;
    }

    public int getJoinType() {
        return joinType;
    }

    /**
     * Passes keywordMode through unmapped; 0 comes back both when keywordMode is 0 and when
     * useSettings is null, and callers cannot tell those apart.
     */
    public int getKeywordMode() {
        return useSettings != null ? useSettings.keywordMode : 0;
    }

    public Date getLastAppLockScheduleUpdateDttm() {
        return lastAppLockScheduleUpdateDttm;
    }

    public Date getLastManagedAppUpdateDttm() {
        return lastManagedAppUpdateDttm;
    }

    public int getLatestAppVersionCode() {
        return latestAppVersionCode;
    }

    public String getLatestAppVersionName() {
        return latestAppVersionName;
    }

    public String getLegalGuardianPhoneNumber() {
        return legalGuardianPhoneNumber;
    }

    public List<ManagedApp> getManagedAppList() {
        return managedAppList;
    }

    public MetaKeyword getMetaKeyword() {
        return metaKeyword;
    }

    public List<String> getMissingIconPackageNameList() {
        return missingIconPackageNameList;
    }

    public boolean getRefreshPushToken() {
        return refreshPushToken;
    }

    public int getSafezoneDwellTime() {
        return safezoneDwellTime;
    }

    public List<Schedule> getSchedule() {
        return schedule;
    }

    public Date getSignInDttm() {
        return signInDttm;
    }

    public int getTroubleEnabled() {
        return useSettings != null ? useSettings.trouble : 0;
    }

    public int getUsageEnabled() {
        return useSettings != null ? useSettings.usage : 0;
    }

    public int getUsageTimeLimitAllowedTime() { return usageTimeLimitAllowedTime; }

    public Map<String, String> getUserConfigMap() {
        return userConfigMap;
    }

    /**
     * Raw int, unlike isUserDefinedKeywordEnabled, which folds this and userDefinedTrouble into
     * one boolean.
     */
    public int getUserDefinedBadMessage() {
        return useSettings != null ? useSettings.userDefinedBadMessage : 0;
    }

    public int getUserDefinedKeywordVersion() {
        return userDefinedKeywordVersion;
    }

    public List<Keyword> getUserDefinedKeywords() {
        return userDefinedKeywords;
    }

    public int getUserDefinedTrouble() {
        return useSettings != null ? useSettings.userDefinedTrouble : 0;
    }

    public List<WhiteKeyword> getWhiteKeywordList() {
        return whiteKeywordList;
    }

    public int getWhiteKeywordVersion() {
        return whiteKeywordVersion;
    }

    /**
     * True only when hazard equals exactly 1: a hazard of 2 or -1 yields false, the same as a null
     * useSettings.
     */
    public boolean isHazardEnabled() {
        return useSettings != null && useSettings.hazard == 1;
    }

    /**
     * Same rule as isHazardEnabled applied to safeWalk; it reads useSettings, not the separate
     * safeWalkModuleEnabled field, so the two can disagree.
     */
    public boolean isSafeWalkEnabled() {
        return useSettings != null && useSettings.safeWalk == 1;
    }

    public boolean isSafeWalkModuleEnabled() { return safeWalkModuleEnabled; }

    public boolean isUsageTimeLimitEnabled() { return usageTimeLimitEnabled; }

    /**
     * Requires both settings to be 1. Example: userDefinedBadMessage 1 and userDefinedTrouble 0
     * gives false, while getUserDefinedBadMessage alone still returns 1.
     */
    public boolean isUserDefinedKeywordEnabled() {
        return (useSettings != null)
                ? useSettings.userDefinedBadMessage == 1 && useSettings.userDefinedTrouble == 1
                : false;
    }

    /**
     * Setters store the reference given with no copy or check, so later changes to the passed list
     * or Date are visible through the getters.
     */
    public void setBadKeywordList(List<BadKeyword> badKeywordList) {
        this.badKeywordList = badKeywordList;
    }

    public void setBadKeywordVersion(int badKeywordVersion) {
        this.badKeywordVersion = badKeywordVersion;
    }

    public void setCommandList(List<String> commandList) {
        this.commandList = commandList;
    }

    public void setEmergencyTriggerCount(int emergencyTriggerCount) {
        this.emergencyTriggerCount = emergencyTriggerCount;
    }

    public void setEmergencyTriggerInterval(int emergencyTriggerInterval) {
        this.emergencyTriggerInterval = emergencyTriggerInterval;
    }

    public void setGuardianPhoneNumber(String guardianPhoneNumber) {
        this.guardianPhoneNumber = guardianPhoneNumber;
    }

    public void setGuardianSeq(int guardianSeq) {
        this.guardianSeq = guardianSeq;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setLastAppLockScheduleUpdateDttm(Date lastAppLockScheduleUpdateDttm) {
        this.lastAppLockScheduleUpdateDttm = lastAppLockScheduleUpdateDttm;
    }

    public void setLastManagedAppUpdateDttm(Date lastManagedAppUpdateDttm) {
        this.lastManagedAppUpdateDttm = lastManagedAppUpdateDttm;
    }

    public void setLatestAppVersionCode(int latestAppVersionCode) {
        this.latestAppVersionCode = latestAppVersionCode;
    }

    public void setLatestAppVersionName(String latestAppVersionName) {
        this.latestAppVersionName = latestAppVersionName;
    }

    public void setLegalGuardianPhoneNumber(String legalGuardianPhoneNumber) {
        this.legalGuardianPhoneNumber = legalGuardianPhoneNumber;
    }

    public void setManagedAppList(List<ManagedApp> managedAppList) {
        this.managedAppList = managedAppList;
    }

    public void setMetaKeyword(MetaKeyword metaKeyword) {
        this.metaKeyword = metaKeyword;
    }

    /**
     * Passing null replaces the empty default, after which getMissingIconPackageNameList returns
     * null.
     */
    public void setMissingIconPackageNameList(List<String> missingIconPackageNameList) {
        this.missingIconPackageNameList = missingIconPackageNameList;
    }

    public void setSafeWalkModuleActivityUpdateInterval(int interval) {
    }

    public void setSafeWalkModuleEnabled(boolean safeWalkModuleEnabled) {
        this.safeWalkModuleEnabled = safeWalkModuleEnabled;
    }

    public void setSchedule(List<Schedule> schedule) {
        this.schedule = schedule;
    }

    public void setSignInDttm(Date signInDttm) {
        this.signInDttm = signInDttm;
    }

    /**
     * Stored as given; isUsageTimeLimitEnabled reads a separate boolean, so an allowed time can be
     * set while the limit is off.
     */
    public void setUsageTimeLimitAllowedTime(int usageTimeLimitAllowedTime) {
        this.usageTimeLimitAllowedTime = usageTimeLimitAllowedTime;
    }

    public void setUsageTimeLimitEnabled(boolean usageTimeLimitEnabled) {
        this.usageTimeLimitEnabled = usageTimeLimitEnabled;
    }

    public void setUserConfigMap(Map<String, String> userConfigMap) {
        this.userConfigMap = userConfigMap;
    }

    public void setWhiteKeywordList(List<WhiteKeyword> whiteKeywordList) {
        this.whiteKeywordList = whiteKeywordList;
    }

    public void setWhiteKeywordVersion(int whiteKeywordVersion) {
        this.whiteKeywordVersion = whiteKeywordVersion;
    }
}
