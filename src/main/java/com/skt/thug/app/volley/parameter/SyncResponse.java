/*
 * Holds the values one sync reply carries to the app: keyword lists with their version numbers,
 * managed, blocked and excluded app lists, guardian details, time limits, lock and schedule data,
 * and feature settings. Most fields are private and read through getters, but only some have
 * setters, so the rest keep their defaults (null, 0 or false) unless filled by reflection or
 * deserialization. Feature switches come from one nested UseSettings object, and every getter that
 * reads it returns a fixed fallback when it is null instead of throwing. No method checks or links
 * one value to another, so callers read each getter on its own.
 */
package com.skt.thug.app.volley.parameter;

import com.skt.thug.api.param.BlockAlways;
import com.skt.thug.api.param.Keyword;
import com.skt.thug.app.volley.parameter.model.Schedule;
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
 * Java serialization of an instance succeeds only if each non-null field value is itself
 * serializable, which includes the list and map elements and the UseSettings object.
 */
public class SyncResponse implements Serializable {
    private String apiToken;
    /**
     * Each keyword or package list travels with an int version beside it (user-defined, bad,
     * white, block-always, and the excluded lists further down); the class stores each pair side
     * by side and never compares them, so matching a list to its version is left to callers.
     */
    private int userDefinedKeywordVersion;
    private List<Keyword> userDefinedKeywords;
    private List<ManagedApp> managedAppList;
    private List<BadKeyword> badKeywordList;
    private int badKeywordVersion;
    private List<WhiteKeyword> whiteKeywordList;
    private int whiteKeywordVersion;
    private List<BlockAlways> blockAlwaysPackages;
    private int blockAlwaysPackagesVersion;
    private MetaKeyword metaKeyword;
    private String guardianPhoneNumber;
    private int guardianSeq;
    private int safezoneDwellTime;
    /**
     * A plain flag with its own setter, separate from isSafeWalkEnabled, which reads
     * useSettings.safeWalk instead; the two can disagree.
     */
    private boolean safeWalkModuleEnabled;
    private boolean usageTimeLimitEnabled;
    private int usageTimeLimitAllowedTime;
    /**
     * The guardian's hourly lock as AppPrefs keeps it: lockTimeMatrix holds 24 day masks (bit 0
     * Monday), lockTimeCheck the locked hours.
     */
    private int lockTimeEnabled;
    private String lockTimeMatrix;
    private String lockTimeCheck;
    private String appDeleteCode;
    /**
     * Source of every feature getter from getKeywordMode to getBlockFaceBookChatHeadEnabled; it
     * has no setter, and when it is null those getters return their own fallback, 0 or false for
     * most but 1 for getBlockWithoutSIMEnabled and getBlockPayment.
     */
    private UseSettings useSettings;
    private boolean refreshPushToken;
    /**
     * Starts as an empty list, so a reply that never sets it yields an empty list rather than
     * null; setMissingIconPackageNameList can still replace it with null.
     */
    private List<String> missingIconPackageNameList = new ArrayList<String>();
    private List<String> commandList;
    /**
     * Both update times are stored as given, and since Date is mutable, the getters hand back the
     * same object a caller could change.
     */
    private Date lastManagedAppUpdateDttm;
    private Date lastAppLockScheduleUpdateDttm;
    /**
     * Also starts empty rather than null, so lookups on a reply without config data find no
     * entries instead of failing.
     */
    private Map<String, String> userConfigMap =  new HashMap<String, String>();
    private List<Schedule> schedule;
    private int joinType;
    private Date signInDttm;
    private int latestAppVersionCode;
    private String latestAppVersionName;
    /**
     * Only the main excluded list is a List; the default and call-excluded lists below are single
     * Strings that this class never parses, so their format is set by whoever reads them.
     */
    private List<String> excludedAppList;
    private int excludedAppVersion;
    private String defaultExcludedAppList;
    private int defaultExcludedAppVersion;
    private String callExcludedAppList;
    private int callExcludedAppVersion;
    private int blockSafeModeEnabled;
    private String blockSafeModePassword;
    private int emergencyTriggerInterval;
    private int emergencyTriggerCount;

    public String getApiToken() {
        return apiToken;
    }

    /**
     * Like the other list getters, returns the stored reference itself, so edits by a caller
     * change this reply, and it is null when never filled in.
     */
    public List<BlockAlways> getBlockAlwaysPackages() {
        return blockAlwaysPackages;
    }

    public int getBlockAlwaysPackagesVersion() {
        return blockAlwaysPackagesVersion;
    }

    public List<Keyword> getUserDefinedKeywords() {
        return userDefinedKeywords;
    }

    public List<BadKeyword> getBadKeywordList() {
        return badKeywordList;
    }

    public int getBadKeywordVersion() {
        return badKeywordVersion;
    }

    public List<WhiteKeyword> getWhiteKeywordList() {
        return whiteKeywordList;
    }

    public int getWhiteKeywordVersion() {
        return whiteKeywordVersion;
    }

    public int getUserDefinedKeywordVersion() {
        return userDefinedKeywordVersion;
    }

    public List<ManagedApp> getManagedAppList() {
        return managedAppList;
    }

    public void setManagedAppList(List<ManagedApp> managedAppList) {
        this.managedAppList = managedAppList;
    }

    public MetaKeyword getMetaKeyword() {
        return metaKeyword;
    }

    public void setMetaKeyword(MetaKeyword metaKeyword) {
        this.metaKeyword = metaKeyword;
    }

    public String getGuardianPhoneNumber() {
        return guardianPhoneNumber;
    }

    public void setGuardianPhoneNumber(String guardianPhoneNumber) {
        this.guardianPhoneNumber = guardianPhoneNumber;
    }

    public int getGuardianSeq() {
        return guardianSeq;
    }

    public void setGuardianSeq(int guardianSeq) {
        this.guardianSeq = guardianSeq;
    }

    public int getSafezoneDwellTime() {
        return safezoneDwellTime;
    }

    public int getUsageTimeLimitAllowedTime() {
        return usageTimeLimitAllowedTime;
    }

    public void setUsageTimeLimitAllowedTime(int usageTimeLimitAllowedTime) {
        this.usageTimeLimitAllowedTime = usageTimeLimitAllowedTime;
    }

    public boolean isUsageTimeLimitEnabled() {
        return usageTimeLimitEnabled;
    }

    public void setUsageTimeLimitEnabled(boolean usageTimeLimitEnabled) {
        this.usageTimeLimitEnabled = usageTimeLimitEnabled;
    }

    public boolean isSafeWalkModuleEnabled() {
        return safeWalkModuleEnabled;
    }

    /**
     * An int rather than a boolean, returned unchanged with no range check.
     */
    public int getLockTimeEnabled() {
        return lockTimeEnabled;
    }

    public String getLockTimeMatrix() {
        return lockTimeMatrix;
    }

    public String getLockTimeCheck() {
        return lockTimeCheck;
    }

    public String getAppDeleteCode() {
        return appDeleteCode;
    }
    
    /**
     * Returns keywordMode as stored with no range check, or 0 when useSettings is null.
     */
    public int getKeywordMode() {
        if ( useSettings != null ) return useSettings.keywordMode;
        else return 0;
    }
    
    /**
     * Only a safeWalk value of exactly 1 counts: 0, 2 or a null useSettings all give false.
     */
    public boolean isSafeWalkEnabled() {
        if ( useSettings != null && useSettings.safeWalk == 1 ) return true;
        else return false;
    }
    
    /**
     * Same exact-1 test as isSafeWalkEnabled, applied to hazard.
     */
    public boolean isHazardEnabled() {
        if ( useSettings != null && useSettings.hazard == 1 ) return true;
        else return false;
    }
    
    /**
     * Reads useSettings.lastLocation; 0 when useSettings is null.
     */
    public int getPeriodicLocationEnabled() {
        if ( useSettings != null ) return useSettings.lastLocation;
        else return 0;
    }

    public int getUsageEnabled() {
        if ( useSettings != null ) return useSettings.usage;
        else return 0;
    }
    
    public int getLockScreenEnabled() {
        if ( useSettings != null ) return useSettings.lockScreen;
        else return 0;
    }
    
    public int getTroubleEnabled() {
        if ( useSettings != null ) return useSettings.trouble;
        else return 0;
    }
    
    public int getUserDefinedBadMessage() {
        if ( useSettings != null ) return useSettings.userDefinedBadMessage;
        else return 0;
    }

    public int getUserDefinedTrouble() {
        if ( useSettings != null ) return useSettings.userDefinedTrouble;
        else return 0;
    }

    /**
     * Needs both flags at exactly 1: userDefinedBadMessage 1 with userDefinedTrouble 0 gives
     * false, even though getUserDefinedBadMessage alone returns 1.
     */
    public boolean isUserDefinedKeywordEnabled() {
        if ( useSettings != null && useSettings.userDefinedBadMessage == 1 && useSettings.userDefinedTrouble == 1 ) return true;
        else return false;    
    }
    
    /**
     * Reads useSettings.badMessage; 0 when useSettings is null.
     */
    public int getBedMessageEnabled() {
        if ( useSettings != null ) return useSettings.badMessage;
        else return 0;
    }
    
    /**
     * Unlike most settings getters, falls back to 1 when useSettings is null, so code testing for
     * 1 sees this block as set before any settings arrive.
     */
    public int getBlockWithoutSIMEnabled() {
        if ( useSettings != null ) return useSettings.blockWithoutSIM;
        else return 1;
    }
    
    /**
     * Also falls back to 1 without useSettings, matching getBlockWithoutSIMEnabled rather than the
     * 0 default of the other block getters.
     */
    public int getBlockPayment() {
        if ( useSettings != null ) return useSettings.blockPayment;
        else return 1;
    }

    public int getBlockDelete() {
        if ( useSettings != null ) return useSettings.blockDelete;
        else return 0;
    }
    
    public int getBlockInAppBrowser() {
        if ( useSettings != null ) return useSettings.blockInAppBrowser;
        else return 0;
    }
    
    public int getBlockMultitasking() {
        if ( useSettings != null ) return useSettings.blockMultitasking;
        else return 0;
    }
    
    public int getBlockRecentApps() {
        if ( useSettings != null ) return useSettings.blockRecentApps;
        else return 0;
    }
    
    public int getBlockFaceBookChatHeadEnabled() {
        if ( useSettings != null ) return useSettings.blockFaceBookChatHead;
        else return 0;
    }
    
    /**
     * No setter exists, so this stays false unless filled in by reflection or deserialization.
     */
    public boolean getRefreshPushToken() {
        return refreshPushToken;
    }
    
    public void setWhiteKeywordList(List<WhiteKeyword> whiteKeywordList) {
        this.whiteKeywordList = whiteKeywordList;
    }

    public void setBadKeywordVersion(int badKeywordVersion) {
        this.badKeywordVersion = badKeywordVersion;
    }

    public void setWhiteKeywordVersion(int whiteKeywordVersion) {
        this.whiteKeywordVersion = whiteKeywordVersion;
    }

    public void setBadKeywordList(List<BadKeyword> badKeywordList) {
        this.badKeywordList = badKeywordList;
    }

    public void setSafeWalkModuleEnabled(boolean enabled) {
        this.safeWalkModuleEnabled = enabled;
    }
    
    /**
     * Replaces the initial empty list outright, so passing null makes the getter return null.
     */
    public void setMissingIconPackageNameList(List<String> missingIconPackageNameList) {
        this.missingIconPackageNameList = missingIconPackageNameList;
    }
    
    public List<String> getMissingIconPackageNameList() {
        return missingIconPackageNameList;
    }
    
    public List<String> getCommandList() {
        return commandList;
    }

    public void setCommandList(List<String> commandList) {
        this.commandList = commandList;
    }
    
    public  Date getLastManagedAppUpdateDttm() {
        return lastManagedAppUpdateDttm;
    }
    
    public void setLastManagedAppUpdateDttm(Date lastManagedAppUpdateDttm) {
        this.lastManagedAppUpdateDttm = lastManagedAppUpdateDttm;
    }
    
    public Date getLastAppLockScheduleUpdateDttm() {
        return lastAppLockScheduleUpdateDttm;
    }
    
    public void setLastAppLockScheduleUpdateDttm(Date lastAppLockScheduleUpdateDttm) {
        this.lastAppLockScheduleUpdateDttm = lastAppLockScheduleUpdateDttm;
    }
    
    /**
     * Returns the live map, empty by default; entries a caller puts in stay in this reply.
     */
    public Map<String, String> getUserConfigMap() {
      return userConfigMap;
    }
    
    public void setUserConfigMap(Map<String, String> userConfigMap) {
      this.userConfigMap = userConfigMap;
    }

    public List<Schedule> getSchedule() {
        return schedule;
    }
    
    public void setSchedule(List<Schedule> schedule){
        this.schedule = schedule;
    }
    
    /**
     * Stored with no range check, so zero or negative values pass through as given.
     */
    public void setEmergencyTriggerInterval(int emergencyTriggerInterval) {
        this.emergencyTriggerInterval = emergencyTriggerInterval;
    }
    
    public int getEmergencyTriggerInterval(){
        return emergencyTriggerInterval;
    }
    
    public void setEmergencyTriggerCount(int emergencyTriggerCount) {
        this.emergencyTriggerCount = emergencyTriggerCount;
    }
    
    public int getEmergencyTriggerCount(){
        return emergencyTriggerCount;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public Date getSignInDttm() {
        return signInDttm;
    }

    public void setSignInDttm(Date signInDttm) {
        this.signInDttm = signInDttm;
    }
    
    public int getLatestAppVersionCode() {
        return latestAppVersionCode;
    }
    
    public void setLatestAppVersionCode(int latestAppVersionCode) {
        this.latestAppVersionCode = latestAppVersionCode;
    }
    public String getLatestAppVersionName() {
        return latestAppVersionName;
    }
    public void setLatestAppVersionName(String latestAppVersionName) {
        this.latestAppVersionName = latestAppVersionName;
    }

    public List<String> getExcludedAppList() {
        return excludedAppList;
    }
    
    public int getExcludedAppVersion() {
        return excludedAppVersion;
    }

    public String getDefaultExcludedAppList() {
        return defaultExcludedAppList;
    }
    
    public int getDefaultExcludedAppVersion() {
        return defaultExcludedAppVersion;
    }

    public String getCallExcludedAppList() {
        return callExcludedAppList;
    }
    
    public int getCallExcludedAppVersion() {
        return callExcludedAppVersion;
    }
    
    /**
     * Int flag with no setter, like lockTimeEnabled; 0 unless filled in from outside.
     */
    public int getBlockSafeModeEnabled() {
        return blockSafeModeEnabled;
    }
    
    public String getBlockSafeModePassword() {
        return blockSafeModePassword;
    }
    
}
