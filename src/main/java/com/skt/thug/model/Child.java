/*
 * Holds one child's record as plain mutable state: its own and its guardian's sequence numbers,
 * phone numbers and push tokens, integer status codes, sign-in and sync times kept either as Date
 * or as long values, unread counters, and attached lists of BadMessage, LocationAlarm and Trouble
 * objects. Column supplies string keys for a subset of these fields. Almost every accessor reads
 * or writes a single field directly. The exceptions are the two phone-number setters, which share
 * one guarded path that keeps phoneNumber and decryptedPhoneNumber equal, and hasGuardian, which
 * derives its answer from guardianSeq.
 */
package com.skt.thug.model;

import java.util.Date;
import java.util.List;

import me.dorvenia.tengine.util.StringUtils;

/**
 * Built either empty or with only childSeq. After construction, int and long fields are 0 except
 * the two status fields that start at -1, and every reference field is null, so callers fill the
 * rest through setters.
 */
public class Child {
    /**
     * String keys, each equal to its own constant name, for example CHILD_SEQ = "CHILD_SEQ".
     * Several fields, such as nickName and pushToken, have no key here.
     */
    public static class Column {
        public static String APP_ALLOW_REQUEST_COUNT = "APP_ALLOW_REQUEST_COUNT";
        public static String APP_VERSION_CODE = "APP_VERSION_CODE";
        public static String BEFORE_LAST_TOTAL_USAGE_TIME = "BEFORE_LAST_TOTAL_USAGE_TIME";
        public static String CHILD_APP_LOCK_COUNT = "CHILD_APP_LOCK_COUNT";
        public static String CHILD_SEQ = "CHILD_SEQ";
        public static String GUARDIAN_APP_LOCK_COUNT = "GUARDIAN_APP_LOCK_COUNT";
        public static String GUARDIAN_SEQ = "GUARDIAN_SEQ";
        public static String JOIN_TYPE = "JOIN_TYPE";
        public static String LAST_BAD_MESSAGE_RECEIVE_TIMESTAMP = "LAST_BAD_MESSAGE_RECEIVE_TIMESTAMP";
        public static String LAST_OFF_MESSAGE_SEND_TIMESTAMP = "LAST_OFF_MESSAGE_SEND_TIMESTAMP";
        public static String LAST_SAFE_MESSAGE_SEND_TIMESTAMP = "LAST_SAFE_MESSAGE_SEND_TIMESTAMP";
        public static String LAST_SYNC_TIMESTAMP = "LAST_SYNC_TIMESTAMP";
        public static String LAST_TOTAL_USAGE_TIME = "LAST_TOTAL_USAGE_TIME";
        public static String LAST_TROUBLE_RECEIVE_TIMESTAMP = "LAST_TROUBLE_RECEIVE_TIMESTAMP";
        public static String PHONE_NUMBER = "PHONE_NUMBER";
        public static String SIGN_IN_TIMESTAMP = "SIGN_IN_TIMESTAMP";
        public static String TOTAL_USAGE_TIME = "TOTAL_USAGE_TIME";
    }

    /**
     * -1 differs from the 0 that other int fields start at, so a reader can tell a never-written
     * status from one explicitly set to 0. setAccessibilityActiveStatus(-1) puts it back into that
     * state.
     */
    private int accessibilityActiveStatus = -1; // 미설정
    private int appVersionCode;
    /**
     * Null until setBadMessageList is called. The getter hands back this same list object, so
     * additions a caller makes are visible through this Child.
     */
    private List<BadMessage> badMessageList;
    private long beforeLastTotalUsageTime;
    private Date birthDate;
    private int carrierSyncUseStatus;
    private int childSeq;
    /**
     * Written only by setDecryptedPhoneNumber, in the same step as phoneNumber, so the two fields
     * never diverge.
     */
    private String decryptedPhoneNumber;
    /**
     * Starts at -1 for the same reason as accessibilityActiveStatus, and only its setter changes
     * it.
     */
    private int deviceAdminActiveStatus = -1; // 미설정
    private String deviceId;
    private Date firstAppSetupDttm;
    private String guardianPhoneNumber;
    private String guardianPushToken;
    /**
     * hasGuardian treats any value above 0 as a linked guardian. The default 0 and any negative
     * value mean none.
     */
    private int guardianSeq;
    private int joinStatus;
    private int joinType;
    private Date lastAppLockScheduleUpdateDttm;
    private Date lastAppSetupDttm;
    /**
     * The long time fields start at 0 when never set. No method here compares them with the Date
     * fields or converts between the two forms.
     */
    private long lastBadMessageReceiveTimestamp;
    private Date lastManagedAppUpdateDttm;
    private Date lastNgcpSyncDttm;
    private long lastOffMessageSendTimestamp;
    private long lastSafeMessageSendTimestamp;
    private Date lastSyncDttm;
    /**
     * Paired with beforeLastTotalUsageTime. Both are stored as given, and this class computes no
     * difference between them.
     */
    private long lastTotalUsageTime;
    private long lastTroubleReceiveTimestamp;
    private long lastUsageLogTimestamp;
    private String legalGuardianPhoneNumber;
    private List<LocationAlarm> locationAlarmList;
    private String managementNumber;
    private String nickName;
    private int payStatus;
    private String phoneNumber;
    private int policyAgreeStatus;
    private String pushToken;
    private Date serviceSignInDttm;
    private Date signInDttm;
    private List<Trouble> troubleList;
    /**
     * The unread counters are plain ints with no lower bound or overflow check, so any value the
     * setters receive is kept, including negatives.
     */
    private int unreadAlarmCount;
    private int unreadBadMessageCount;
    private int unreadTroubleCount;

    /**
     * Leaves childSeq at 0, which makes hasGuardian false and every list null.
     */
    public Child() {
    }

    /**
     * Sets only the key. hasGuardian stays false until setGuardianSeq supplies a positive value.
     */
    public Child(int childSeq) {
        this.childSeq = childSeq;
    }

    public int getAccessibilityActiveStatus() {
        return accessibilityActiveStatus;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * Returns the stored reference, or null if no list was set; no copy is made.
     */
    public List<BadMessage> getBadMessageList() {
        return badMessageList;
    }

    public long getBeforeLastTotalUsageTime() {
        return beforeLastTotalUsageTime;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public int getCarrierSyncUseStatus() {
        return carrierSyncUseStatus;
    }

    public int getChildSeq() {
        return childSeq;
    }

    /**
     * After any accepted phone-number setter call this returns the same string as getPhoneNumber;
     * before one, it is null.
     */
    public String getDecryptedPhoneNumber() {
        return decryptedPhoneNumber;
    }

    public int getDeviceAdminActiveStatus() {
        return deviceAdminActiveStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Date getFirstAppSetupDttm() {
        return firstAppSetupDttm;
    }

    public String getGuardianPhoneNumber() {
        return guardianPhoneNumber;
    }

    public String getGuardianPushToken() {
        return guardianPushToken;
    }

    public int getGuardianSeq() {
        return guardianSeq;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public int getJoinType() {
        return joinType;
    }

    public Date getLastAppLockScheduleUpdateDttm() {
        return lastAppLockScheduleUpdateDttm;
    }

    public Date getLastAppSetupDttm() {
        return lastAppSetupDttm;
    }

    public long getLastBadMessageReceiveTimestamp() {
        return lastBadMessageReceiveTimestamp;
    }

    public Date getLastManagedAppUpdateDttm() {
        return lastManagedAppUpdateDttm;
    }

    public Date getLastNgcpSyncDttm() {
        return lastNgcpSyncDttm;
    }

    public long getLastOffMessageSendTimestamp() {
        return lastOffMessageSendTimestamp;
    }

    public long getLastSafeMessageSendTimestamp() {
        return lastSafeMessageSendTimestamp;
    }

    public Date getLastSyncDttm() {
        return lastSyncDttm;
    }

    public long getLastTotalUsageTime() {
        return lastTotalUsageTime;
    }

    public long getLastTroubleReceiveTimestamp() {
        return lastTroubleReceiveTimestamp;
    }

    public long getLastUsageLogTimestamp() {
        return lastUsageLogTimestamp;
    }

    public String getLegalGuardianPhoneNumber() {
        return legalGuardianPhoneNumber;
    }

    public List<LocationAlarm> getLocationAlarmList() {
        return locationAlarmList;
    }

    public String getManagementNumber() {
        return managementNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * Returns the value last accepted by either phone setter. A later argument that fails the text
     * check does not clear it.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPolicyAgreeStatus() {
        return policyAgreeStatus;
    }

    public String getPushToken() {
        return pushToken;
    }

    public Date getServiceSignInDttm() {
        return serviceSignInDttm;
    }

    public Date getSignInDttm() {
        return signInDttm;
    }

    public List<Trouble> getTroubleList() {
        return troubleList;
    }

    public int getUnreadAlarmCount() {
        return unreadAlarmCount;
    }

    public int getUnreadBadMessageCount() {
        return unreadBadMessageCount;
    }

    public int getUnreadTroubleCount() {
        return unreadTroubleCount;
    }

    /**
     * Example: guardianSeq 12 gives true, while 0 (the value after either constructor) or -1 gives
     * false.
     */
    public boolean hasGuardian() {
        return guardianSeq > 0;
    }

    public void setAccessibilityActiveStatus(int accessibilityActiveStatus) {
        this.accessibilityActiveStatus = accessibilityActiveStatus;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    /**
     * Stores the caller's list as is, null included, so later changes to that list show through
     * getBadMessageList.
     */
    public void setBadMessageList(List<BadMessage> badMessageList) {
        this.badMessageList = badMessageList;
    }

    public void setBeforeLastTotalUsageTime(long beforeLastTotalUsageTime) {
        this.beforeLastTotalUsageTime = beforeLastTotalUsageTime;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void setCarrierSyncUseStatus(int carrierSyncUseStatus) {
        this.carrierSyncUseStatus = carrierSyncUseStatus;
    }

    /**
     * Changes only this object's key. LocationAlarm entries in locationAlarmList keep their own
     * childSeq.
     */
    public void setChildSeq(int childSeq) {
        this.childSeq = childSeq;
    }

    /**
     * Writes phoneNumber and decryptedPhoneNumber together, but only when StringUtils.hasText
     * accepts the argument. For a rejected argument both fields keep their previous values, so
     * this path cannot clear them.
     */
    public void setDecryptedPhoneNumber(String phoneNumber) {
        if (StringUtils.hasText(phoneNumber)) {
            this.phoneNumber = phoneNumber;
            this.decryptedPhoneNumber = phoneNumber;
        }
    }

    public void setDeviceAdminActiveStatus(int deviceAdminActiveStatus) {
        this.deviceAdminActiveStatus = deviceAdminActiveStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirstAppSetupDttm(Date firstAppSetupDttm) {
        this.firstAppSetupDttm = firstAppSetupDttm;
    }

    public void setGuardianPhoneNumber(String guardianPhoneNumber) {
        this.guardianPhoneNumber = guardianPhoneNumber;
    }

    public void setGuardianPushToken(String guardianPushToken) {
        this.guardianPushToken = guardianPushToken;
    }

    /**
     * Drives hasGuardian: setting 0 or a negative number makes this child report no guardian.
     */
    public void setGuardianSeq(int guardianSeq) {
        this.guardianSeq = guardianSeq;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setLastAppLockScheduleUpdateDttm(Date lastAppLockScheduleUpdateDttm) {
        this.lastAppLockScheduleUpdateDttm = lastAppLockScheduleUpdateDttm;
    }

    public void setLastAppSetupDttm(Date lastAppSetupDttm) {
        this.lastAppSetupDttm = lastAppSetupDttm;
    }

    public void setLastBadMessageReceiveTimestamp(long lastBadMessageReceiveTimestamp) {
        this.lastBadMessageReceiveTimestamp = lastBadMessageReceiveTimestamp;
    }

    public void setLastManagedAppUpdateDttm(Date lastManagedAppUpdateDttm) {
        this.lastManagedAppUpdateDttm = lastManagedAppUpdateDttm;
    }

    public void setLastNgcpSyncDttm(Date lastNgcpSyncDttm) {
        this.lastNgcpSyncDttm = lastNgcpSyncDttm;
    }

    public void setLastOffMessageSendTimestamp(long lastOffMessageSendTimestamp) {
        this.lastOffMessageSendTimestamp = lastOffMessageSendTimestamp;
    }

    public void setLastSafeMessageSendTimestamp(long lastSafeMessageSendTimestamp) {
        this.lastSafeMessageSendTimestamp = lastSafeMessageSendTimestamp;
    }

    public void setLastSyncDttm(Date lastSyncDttm) {
        this.lastSyncDttm = lastSyncDttm;
    }

    public void setLastTotalUsageTime(long lastTotalUsageTime) {
        this.lastTotalUsageTime = lastTotalUsageTime;
    }

    public void setLastTroubleReceiveTimestamp(long lastTroubleReceiveTimestamp) {
        this.lastTroubleReceiveTimestamp = lastTroubleReceiveTimestamp;
    }

    public void setLastUsageLogTimestamp(long lastUsageLogTimestamp) {
        this.lastUsageLogTimestamp = lastUsageLogTimestamp;
    }

    public void setLegalGuardianPhoneNumber(String legalGuardianPhoneNumber) {
        this.legalGuardianPhoneNumber = legalGuardianPhoneNumber;
    }

    public void setLocationAlarmList(List<LocationAlarm> locationAlarmList) {
        this.locationAlarmList = locationAlarmList;
    }

    public void setManagementNumber(String managementNumber) {
        this.managementNumber = managementNumber;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Forwards to setDecryptedPhoneNumber, so a value set here also replaces decryptedPhoneNumber
     * and is ignored under the same text check.
     */
    public void setPhoneNumber(String phoneNumber) {
        setDecryptedPhoneNumber(phoneNumber);
    }

    public void setPolicyAgreeStatus(int policyAgreeStatus) {
        this.policyAgreeStatus = policyAgreeStatus;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setServiceSignInDttm(Date serviceSignInDttm) {
        this.serviceSignInDttm = serviceSignInDttm;
    }

    public void setSignInDttm(Date signInDttm) {
        this.signInDttm = signInDttm;
    }

    public void setTroubleList(List<Trouble> troubleList) {
        this.troubleList = troubleList;
    }

    public void setUnreadAlarmCount(int unreadAlarmCount) {
        this.unreadAlarmCount = unreadAlarmCount;
    }

    /**
     * Stored independently of badMessageList. No method counts unread entries in that list, so the
     * count and the list can disagree.
     */
    public void setUnreadBadMessageCount(int unreadBadMessageCount) {
        this.unreadBadMessageCount = unreadBadMessageCount;
    }

    /**
     * Stored independently of troubleList. Nothing here derives it from that list's contents or
     * size.
     */
    public void setUnreadTroubleCount(int unreadTroubleCount) {
        this.unreadTroubleCount = unreadTroubleCount;
    }
}
