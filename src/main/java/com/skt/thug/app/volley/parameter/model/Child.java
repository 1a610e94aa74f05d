package com.skt.thug.app.volley.parameter.model;

import com.skt.thug.model.BadMessage;
import com.skt.thug.model.LocationAlarm;
import com.skt.thug.model.Trouble;

import java.util.Date;
import java.util.List;

/**
 * accessibilityActiveStatus and deviceAdminActiveStatus start at -1, so an unset value can be told
 * apart from 0.
 */
public class Child {

    // 자녀번호
    public int childSeq;
    public String managementNumber;
    // 가입경로
    public int joinType;
    public String phoneNumber;
    public String pushToken;

    // API호출시 토큰
    public String apiToken;
    public String guardianPhoneNumber;
    public String guardianPushToken;
    public int guardianSeq;

    public String nickName;
    // 결제상태
    public int payStatus;
    // 법정대리인 전화번호
    public String legalGuardianPhoneNumber;

    // 사용자 동의 상태
    public int policyAgreeStatus;

    public List<Trouble> troubleList;
    public Date signInDttm;
    // 자녀앱 최초셋업일
    public Date firstAppSetupDttm;
    public Date lastAppSetupDttm;
    public Date lastNgcpSyncDttm;
    // 자녀앱 사용금지설정값 동기화일
    public Date lastAppLockScheduleUpdateDttm;
    public Date lastSyncDttm;
    // 자녀앱 화이트리스트 동기화일
    public Date lastManagedAppUpdateDttm;
    /**
     * The times below are long values, while the sync times above are Date objects. Keep each
     * field's type when reading or writing it.
     */
    public long lastUsageLogTimestamp;
    public long lastTroubleReceiveTimestamp;
    public long lastBadMessageReceiveTimestamp;
    public long lastOffMessageSendTimestamp;
    public long lastSafeMessageSendTimestamp;
    public List<LocationAlarm> locationAlarmList;

    /**
     * This is held separately from phoneNumber, and nothing in this class keeps the two in step.
     */
    public String decryptedPhoneNumber;

    public List<BadMessage> badMessageList;

    // 접근성서비스 활성화여부
    public int accessibilityActiveStatus = -1;

    // 디바이스관리자 활성화여부
    public int deviceAdminActiveStatus = -1;

    /**
     * 안읽은 트러블 갯수
     */
    public int unreadTroubleCount;

    public int unreadAlarmCount;

    public int unreadBadMessageCount;

    public String childUpdateOpt;

    public int carrierSyncUseStatus; // 간편 동기화 사용 여부

    public long lastTotalUsageTime; // 이전 총 사용시간

    public long beforeLastTotalUsageTime; // 이전 이전 총 사용시간

    private int joinStatus;
    public int appVersionCode;
}
