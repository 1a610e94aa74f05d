package com.skt.thug.app.retroit.model;

import com.skt.thug.model.BadMessage;
import com.skt.thug.model.LocationAlarm;
import com.skt.thug.model.Trouble;

import java.util.Date;
import java.util.List;

/**
 * Plain data holder for one child record. It groups identity and phone fields, push tokens,
 * several setup and sync Date stamps, unread counters, millisecond timestamps, and nested lists of
 * Trouble, BadMessage and LocationAlarm. It has no behaviour, so every value comes from whoever
 * fills it.
 */
public class Child {
    public String apiToken;
    public int appVersionCode;
    public Date firstAppSetupDttm;
    public String guardianPhoneNumber;
    public String guardianPushToken;
    public int guardianSeq;
    public int childSeq;
    public Date lastAppSetupDttm;
    public Date lastManagedAppUpdateDttm;
    public Date lastNgcpSyncDttm;
    public Date lastSyncDttm;
    public Date signInDttm;
    public String managementNumber;
    public int carrierSyncUseStatus;
    private int joinStatus;
    public int joinType;
    public int policyAgreeStatus;
    public String nickName;
    public String phoneNumber;
    public String pushToken;
    public String decryptedPhoneNumber;
    public int payStatus;
    public String legalGuardianPhoneNumber;
    /**
     * Starts at -1 rather than Java's default 0, so an object that never has this field set can be
     * told apart from one explicitly set to 0.
     */
    public int accessibilityActiveStatus = -1;
    public long lastBadMessageReceiveTimestamp;
    public int unreadBadMessageCount;
    public int unreadAlarmCount;
    public int unreadTroubleCount;
    public long lastTroubleReceiveTimestamp;
    public long lastOffMessageSendTimestamp;
    public long lastSafeMessageSendTimestamp;
    public Date lastAppLockScheduleUpdateDttm;
    /**
     * Paired with beforeLastTotalUsageTime below, which holds a second usage total alongside this
     * one.
     */
    public long lastTotalUsageTime;
    public long lastUsageLogTimestamp;

    public String childUpdateOpt;
    public long beforeLastTotalUsageTime;
    public List<Trouble> troubleList;
    public List<BadMessage> badMessageList;
    public List<LocationAlarm> locationAlarmList;
    /**
     * Like accessibilityActiveStatus, begins at -1 to stand apart from an explicit 0.
     */
    public int deviceAdminActiveStatus = -1;
}
