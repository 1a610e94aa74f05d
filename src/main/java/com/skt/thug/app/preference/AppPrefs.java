package com.skt.thug.app.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.skt.thug.api.param.BlockAlways;
import com.skt.thug.app.volley.parameter.model.ToAndFromSchool;
import com.skt.thug.model.UserType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.preference.PreferenceManager;
import app.util.PermissionHelper;

/**
 * Singleton over the default SharedPreferences. Every setter calls commit(), so each write is
 * synchronous on the caller's thread. Each key string is written out in both its getter and its
 * setter, so renaming it in only one place strands the stored value.
 */
public class AppPrefs {
    private static SharedPreferences prefs;
    private static AppPrefs instance;
    private static final Object usageMonitorLock = new Object();
    private static final Object devicePhoneLock = new Object();

    private AppPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Rebuilds when either the instance or the static prefs field is null. It keeps the
     * application context, so no Activity is held. Synchronized on the class, so concurrent first
     * calls create only one instance.
     */
    public synchronized static AppPrefs getInstance(Context context) {
        if (instance == null || prefs == null)
            instance = new AppPrefs(context.getApplicationContext());
        return instance;
    }

    /**
     * Each call returns a fresh Editor. Changes on it take effect only when that editor is
     * committed.
     */
    public SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    public String getApiToken() {
        return prefs.getString("apiToken", "");
    }

    public void setApiToken(String apiToken) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("apiToken", apiToken);
        editor.commit();
    }

    /**
     * 보호자번호 삭제
     */
    public void removeGuardianPhoneNumber() {
        try {
            SharedPreferences.Editor editor = getEditor();
            editor.remove("guardianPhoneNumber");
            editor.commit();
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 보호자번호 획득
     *
     * @return
     */
    public String getGuardianPhoneNumber() {
        return prefs.getString("guardianPhoneNumber", "");
    }

    public int getGuardianSeq() {
        return prefs.getInt("guardianSeq", 0);
    }

    public void setGuardianSeq(int guardianSeq) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("guardianSeq", guardianSeq);
        editor.commit();
    }

    /**
     * 만 14세 미만 법정대리인 번호 삭제
     */
    public void removeLegalGuardianPhoneNumber() {
        try {
            SharedPreferences.Editor editor = getEditor();
            editor.remove("legalGuardianPhoneNumber");
            editor.commit();
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 디바이스 번호 삭제
     */
    @SuppressLint("ApplySharedPref")
    public void removeDevicePhoneNumber() {
        try {
            SharedPreferences.Editor editor = getEditor();
            editor.remove("devicePhoneNumber");
            editor.commit();
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 최종 키워드 리스트 버전 획득
     *
     * @return
     */
    public int getBadKeywordVersion() {
        return prefs.getInt("badKeywordVersion", 0);
    }

    /**
     * 최종 키워드 리스트 버전 저장
     *
     * @param version
     */
    public void setBadKeywordVersion(int version) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("badKeywordVersion", version);
        editor.commit();
    }

    /**
     * 즉시 차단 패키지 리스트 버전 획득
     *
     * @return
     */
    public int getBlockAlwaysPackagesVersion() {
        return prefs.getInt("blockAlwaysPackagesVersion", 0);
    }

    /**
     * 즉시 차단 패키지 리스트 버전 저장
     *
     * @param version
     */
    public void setBlockAlwaysPackagesVersion(int version) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("blockAlwaysPackagesVersion", version);
        editor.commit();
    }

    /**
     * 즉시 차단 패키지 리스트 획득
     *
     * @return
     */
    public List<BlockAlways> getBlockAlwaysPackages() {
        // Returns an empty list when the key is absent, holds an empty string, or fails to parse.
        // Parse errors are swallowed.
        List<BlockAlways> list = new ArrayList<>();
        try {
            String arr = prefs.getString("blockAlwaysPackages", "");
            if (!TextUtils.isEmpty(arr)) {
                Type type = new TypeToken<List<BlockAlways>>() {
                }.getType();
                list = new Gson().fromJson(arr, type);
            }
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * 즉시 차단 패키지 리스트 저장
     *
     * @param blockAlwaysPackages
     */
    public void setBlockAlwaysPackages(List<BlockAlways> blockAlwaysPackages) {
        // Stored as one JSON string. If serialization or the write throws, the previous value
        // stays in place.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(blockAlwaysPackages);
            SharedPreferences.Editor editor = getEditor();
            editor.putString("blockAlwaysPackages", json);
            editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * 폭력성주의 활성화
     *
     * @return
     */
    public int getTroubleEnabled() {
        // Defaults to 1, so this feature counts as enabled until a value is stored. hazardEnabled,
        // badMessageEnabled and blockRecentAppsEnabled behave the same way.
        return prefs.getInt("troubleEnabled", 1);
    }

    /**
     * 폭력성주의 활성화
     *
     * @param enabled
     */
    public void setTroubleEnabled(int enabled) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("troubleEnabled", enabled);
        editor.commit();
    }

    /**
     * 폭력성주의 알림 수신 시각 기록
     */
    public void markTroubleReceived() {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong("lastTroubleReceiveTimestamp", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * 사용자 정의 키워드 버전 획득
     *
     * @return
     */
    public int getUserDefinedKeywordVersion() {
        return prefs.getInt("userDefinedKeywordVersion", 0);
    }

    /**
     * 사용자 정의 키워드 버전 저장
     *
     * @param version
     */
    public void setUserDefinedKeywordVersion(int version) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("userDefinedKeywordVersion", version);
        editor.commit();
    }

    /**
     * 사용자 정의 폭력성주의 값 획득
     *
     * @return
     */
    public int getUserDefinedTrouble() {
        return prefs.getInt("userDefinedTrouble", 0);
    }

    /**
     * 사용자 정의 폭력성주의 값 저장
     *
     * @param userDefinedTrouble
     */
    public void setUserDefinedTrouble(int userDefinedTrouble) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("userDefinedTrouble", userDefinedTrouble);
        editor.commit();
    }

    /**
     * 욕설주의 활성화
     *
     * @return
     */
    public int getBadMessageEnabled() {
        return prefs.getInt("badMessageEnabled", 1);
    }

    /**
     * 욕설주의 활성화
     *
     * @param enabled
     */
    public void setBadMessageEnabled(int enabled) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("badMessageEnabled", enabled);
        editor.commit();
    }

    /**
     * 위험앱다운로드주의 활성화
     *
     * @return
     */
    public int getHazardEnabled() {
        return prefs.getInt("hazardEnabled", 1);
    }

    /**
     * 위험앱다운로드주의 활성화
     *
     * @param enabled
     */
    public void setHazardEnabled(int enabled) {
        // Only 0 and 1 are stored. Any other value is dropped silently and the old setting stays.
        // The other int flags here are not range-checked.
        if(enabled != 0 && enabled != 1) return;
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("hazardEnabled", enabled);
        editor.commit();
    }

    /**
     * 화면 잠금 활성화
     *
     * @return
     */
    public int getLockTimeEnabled() {
        return prefs.getInt("lockTimeEnabled", 0);
    }

    /**
     * 화면 잠금 활성화
     *
     * @param enabled
     */
    public void setLockTimeEnabled(int enabled) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("lockTimeEnabled", enabled);
        editor.commit();
    }

    /**
     * 화면 잠금 설정
     *
     * @return
     */
    public String getLockTimeCheck() {
        return prefs.getString("lockTimeCheck", "");
    }

    /**
     * 화면 잠금 설정
     *
     * @param lockTimeCheck
     */
    public void setLockTimeCheck(String lockTimeCheck) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("lockTimeCheck", lockTimeCheck);
        editor.commit();
    }

    /**
     * 화면 잠금 설정
     *
     * @return
     */
    public String getLockTimeMatrix() {
        return prefs.getString("lockTimeMatrix", "");
    }

    /**
     * 화면 잠금 설정
     *
     * @param lockTimeMatrix
     */
    public void setLockTimeMatrix(String lockTimeMatrix) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("lockTimeMatrix", lockTimeMatrix);
        editor.commit();
    }

    /**
     * 결제차단 활성화
     *
     * @return
     */
    public int getBlockPayment() {
        return prefs.getInt("blockPayment", 0);
    }

    /**
     * 결제차단 활성화
     *
     * @param enabled
     */
    public void setBlockPayment(int enabled) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("blockPayment", enabled);
        editor.commit();
    }

    public int getKeywordMode() {
        // -1 means no keyword mode has been stored yet. migrateKeywordMode and resetAll depend on
        // this sentinel.
        return prefs.getInt("keywordMode", -1);
    }

    public void setKeywordMode(int keywordMode) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("keywordMode", keywordMode);
        editor.commit();
    }

    public int getInitialSettingCompleteLevel() {
        return prefs.getInt("initialSettingCompleteLevel", 0);
    }

    public void setInitialSettingCompleteLevel(int level) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("initialSettingCompleteLevel", level);
        editor.commit();
    }

    /**
     * Runs only while the mode is -1. After it assigns 0 or 1, later calls do nothing until
     * resetAll stores -1 again. Example: userDefinedBadMessage 0 and userDefinedTrouble 2 give
     * mode 1. Both 0 give mode 0.
     */
    public void migrateKeywordMode() {
        // 버전이 낮아서 키워드관련 세팅이 없는경우
        if (getKeywordMode() == -1) {
            int badMessage = getUserDefinedBadMessage();
            int trouble = getUserDefinedTrouble();

            // 양쪽이 다 0 이면 -> 0
            // 한개라도 1 이상이면 -> 1
            if (badMessage == 0 && trouble == 0) {
                setKeywordMode(0);
            } else {
                setKeywordMode(1);
            }
        }
    }

    /**
     * 인앱브라우저 차단 보호자 설정
     *
     * @return
     */
    public int getBlockInAppBrowser() {
        return prefs.getInt("blockInAppBrowser", 0);
    }

    /**
     * 인앱브라우저 차단 보호자 설정
     *
     * @param blockInAppBrowser
     */
    public void setBlockInAppBrowser(int blockInAppBrowser) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("blockInAppBrowser", blockInAppBrowser);
        editor.commit();
    }

    /**
     * 삭제차단 활성화
     *
     * @return
     */
    public int getBlockDeleteEnabled() {
        return prefs.getInt("blockDeleteEnabled", 0);
    }

    /**
     * 삭제차단 활성화
     *
     * @param blockDeleteEnabled
     */
    public void setBlockDeleteEnabled(int blockDeleteEnabled) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("blockDeleteEnabled", blockDeleteEnabled);
        editor.commit();
    }

    /**
     * 최근기록 모두닫기 활성화
     *
     * @return
     */
    public int getBlockRecentAppsEnabled() {
        return prefs.getInt("blockRecentAppsEnabled", 1);
    }

    /**
     * 최근기록 모두닫기 활성화
     *
     * @param blockRecentAppsEnabled
     */
    public void setBlockRecentAppsEnabled(int blockRecentAppsEnabled) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("blockRecentAppsEnabled", blockRecentAppsEnabled);
        editor.commit();
    }

    /**
     * 사용자 정의 욕설주의 값 획득
     *
     * @return
     */
    public int getUserDefinedBadMessage() {
        return prefs.getInt("userDefinedBadMessage", 0);
    }

    /**
     * 사용자 정의 욕설주의 값 저장
     *
     * @param badMessage
     */
    public void setUserDefinedBadMessage(int badMessage) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("userDefinedBadMessage", badMessage);
        editor.commit();
    }

    public int getMetaKeywordVersion() {
        return prefs.getInt("metaKeywordVersion", 0);
    }

    public void setMetaKeywordVersion(int version) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("metaKeywordVersion", version);
        editor.commit();
    }

    /**
     * 정규화 Regex
     *
     * @return
     */
    public String getMetaKeywordRegex() {
        // The default pattern matches any single character that is not a Hangul jamo or syllable,
        // a Latin letter or a digit.
        return prefs.getString("metaKeywordRegex", "[^ㄱ-ㅎㅏ-ㅣ가-힣a-zA-Z0-9]");
    }

    /**
     * 정규화 Regex
     *
     * @param regex
     */
    public void setMetaKeywordRegex(String regex) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("metaKeywordRegex", regex);
        editor.commit();
    }

    /**
     * 화이트 키워드 버전 획득
     *
     * @return
     */
    public int getWhiteKeywordVersion() {
        return prefs.getInt("whiteKeywordVersion", 0);
    }

    /**
     * 화이트 키워드 버전 저장
     *
     * @param version
     */
    public void setWhiteKeywordVersion(int version) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("whiteKeywordVersion", version);
        editor.commit();
    }

    /**
     * 욕설주의 마지막 위험단어 획득
     *
     * @return
     */
    public String getBadMessageLastKeyword() {
        return prefs.getString("badMessageLastKeyword", "");
    }

    /**
     * 욕설주의 마지막 위험단어 저장
     *
     * @param badMessageLastKeyword
     */
    public void setBadMessageLastKeyword(String badMessageLastKeyword) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("badMessageLastKeyword", badMessageLastKeyword);
        editor.commit();
    }

    /**
     * 욕설주의 마지막 위험단어 수신 시간 획득
     *
     * @return
     */
    public long getBadMessageLastKeywordTime() {
        return prefs.getLong("badMessageLastKeywordTime", 0);
    }

    /**
     * 욕설주의 마지막 위험단어 수신 시간 저장
     *
     * @param badMessageLastKeywordTime
     */
    public void setBadMessageLastKeywordTime(long badMessageLastKeywordTime) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong("badMessageLastKeywordTime", badMessageLastKeywordTime);
        editor.commit();
    }

    /**
     * Push Token 획득
     *
     * @return
     */
    public String getPushToken(Context context) {
        // A token is valid only for the app version code it was saved with. After an app update
        // this returns "" until setPushToken runs again. MIN_VALUE stands for "no recorded
        // version".
        String token = prefs.getString("pushToken", "");
        if (token.isEmpty()) return "";
        int version = PermissionHelper.getVersionCode(context);
        int prefToken = prefs.getInt("pushTokenVersion", Integer.MIN_VALUE);
        if (prefToken == version)
            return token;
        return "";
    }

    /**
     * Push Token 저장
     *
     * @param pushToken
     */
    public void setPushToken(Context context, String pushToken) {
        // The token and its version code go into one commit, so they are written together.
        int version = PermissionHelper.getVersionCode(context);
        SharedPreferences.Editor editor = getEditor();
        editor.putString("pushToken", pushToken);
        editor.putInt("pushTokenVersion", version);
        editor.commit();
    }

    /**
     * Token 서버 전송 여부 획득
     *
     * @return
     */
    public boolean isSendTokenToServer() {
        return prefs.getBoolean("sendTokenToServer", false);
    }

    /**
     * Token 서버 전송 여부 저장
     *
     * @param sendTokenToServer
     */
    public void setSendTokenToServer(boolean sendTokenToServer) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("sendTokenToServer", sendTokenToServer);
        editor.commit();
    }

    /**
     * 세이프존 부팅 완료 여부
     *
     * @return
     */
    public boolean isSafeZoneBootCompleted() {
        return prefs.getBoolean("safeZoneBootCompleted", false);
    }

    /**
     * 세이프존 부팅 완료 여부
     *
     * @param safeZoneBootCompleted
     */
    public void setSafeZoneBootCompleted(boolean safeZoneBootCompleted) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("safeZoneBootCompleted", safeZoneBootCompleted);
        editor.commit();
    }

    /**
     * 세이프존 dwellTime 초
     * @return
     */
    public int getSafeZoneDwellTimeSec() {
        // Default is 180 seconds, which is 3 minutes.
        return prefs.getInt("safeZoneDwellTimeSec", 180);
    }

    /**
     * 세이프존 dwellTime 초
     * @param safeZoneDwellTimeSec
     */
    public void setSafeZoneDwellTimeSec(int safeZoneDwellTimeSec) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("safeZoneDwellTimeSec", safeZoneDwellTimeSec);
        editor.commit();
    }

    /**
     * 사용자 선택 자녀의 식별자정보
     *
     * @return
     */
    public int getChildSeq() {
        // Defaults to -1 when no child is stored. The selectedChildSeq key below is separate and
        // defaults to 0.
        return prefs.getInt("childSeq", -1);
    }

    /**
     * 사용자 선택 자녀의 식별자정보
     *
     * @param childSeq
     */
    public void setChildSeq(int childSeq) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("childSeq", childSeq);
        editor.commit();
    }

    public int getSelectedChildSeq() {
        return prefs.getInt("selectedChildSeq", 0);
    }

    /**
     * 세이프워크 모듈 사용 여부
     *
     * @return
     */
    public boolean isSafeWalkModuleEnabled() {
        return prefs.getBoolean("safeWalkModuleEnabled", false);
    }

    /**
     * 세이프워크 모듈 사용 여부
     *
     * @param safeWalkModuleEnabled
     */
    public void setSafeWalkModuleEnabled(boolean safeWalkModuleEnabled) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("safeWalkModuleEnabled", safeWalkModuleEnabled);
        editor.commit();
    }

    /**
     * SafeZone 위치정보
     *
     * @return
     */
    public String getSafeZoneId(String phoneNumber) {
        // Stored per phone number. The key is "safeZoneId_" followed by the number. If nothing is
        // stored for that number, "out" is returned.
        return prefs.getString("safeZoneId_" + phoneNumber, "out");
    }

    /**
     * SafeZone 위치정보
     *
     * @param safeZoneId
     */
    public void setSafeZoneId(String phoneNumber, String safeZoneId) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("safeZoneId_" + phoneNumber, safeZoneId);
        editor.commit();
    }

    /**
     * SafeZone 대기 위치명
     *
     * @return
     */
    public String getSafeZoneLastSendItem() {
        return prefs.getString("safeZoneLastSendItem", "");
    }

    /**
     * SafeZone 대기 위치명
     *
     * @param safeZoneLastSendItem
     */
    public void setSafeZoneLastSendItem(String safeZoneLastSendItem) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("safeZoneLastSendItem", safeZoneLastSendItem);
        editor.commit();
    }

    /**
     * SafeZone Server Response
     *
     * @return
     */
    public String getSafeZoneResponse() {
        // The "none" default applies only while the key is absent. After resetAll the key holds ""
        // instead.
        return prefs.getString("safeZoneResponse", "none");
    }

    /**
     * SafeZone Server Response
     *
     * @param response
     */
    public void setSafeZoneResponse(String response) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("safeZoneResponse", response);
        editor.commit();
    }

    /**
     * 유해콘텐츠 사전차단 설정여부
     *
     * @return
     */
    public int getForceBlockAppEnabled() {
        return prefs.getInt("forceBlockAppEnabled", 0);
    }

    /**
     * 유해콘텐츠 사전차단 설정여부
     *
     * @param forceBlockAppEnabled
     */
    public void setForceBlockAppEnabled(int forceBlockAppEnabled) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("forceBlockAppEnabled", forceBlockAppEnabled);
        editor.commit();
    }

    /**
     * 유해콘텐츠 사전차단 설정 기본 APP 목록 버전
     *
     * @return
     */
    public int getDefaultExcludedAppVersion() {
        // Defaults to -1, unlike the other list versions, which default to 0.
        return prefs.getInt("defaultExcludedAppVersion", -1);
    }

    /**
     * 유해콘텐츠 사전차단 설정 기본 APP 목록 버전
     *
     * @param defaultExcludedAppVersion
     */
    public void setDefaultExcludedAppVersion(int defaultExcludedAppVersion) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("defaultExcludedAppVersion", defaultExcludedAppVersion);
        editor.commit();
    }

    /**
     * 유해콘텐츠 사전차단 설정 기본 APP 목록
     *
     * @return
     */
    public String getDefaultExcludedAppList() {
        // Entries in the default list are separated by "||".
        return prefs.getString("defaultExcludedAppList", "gogolook.callgogolook2||droom.sleepIfUCan.pro||droom.sleepIfUCan||com.buzzpia.aqua.launcher||com.android.settings||com.kakao.home||com.cleanmaster.mguard||com.cleanmaster.mguard_x86||com.cleanmaster.security||com.kakao.talk||com.ktshow.cs");
    }

    /**
     * 유해콘텐츠 사전차단 설정 기본 APP 목록
     *
     * @param defaultExcludedAppList
     */
    public void setDefaultExcludedAppList(String defaultExcludedAppList) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("defaultExcludedAppList", defaultExcludedAppList);
        editor.commit();
    }

    /**
     * 유해콘텐츠 사전차단 설정 USER APP 목록 버전
     *
     * @return
     */
    public int getExcludedAppVersion() {
        return prefs.getInt("excludedAppVersion", 0);
    }

    /**
     * 유해콘텐츠 사전차단 설정 USER APP 목록 버전
     *
     * @param excludedAppVersion
     */
    public void setExcludedAppVersion(int excludedAppVersion) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("excludedAppVersion", excludedAppVersion);
        editor.commit();
    }

    /**
     * 유해콘텐츠 사전차단 설정 유저 APP 목록
     *
     * @return
     */
    public List<String> getExcludedAppList() {
        List<String> list = new ArrayList<>();
        try {
            // The default JSON array is used only while the key is absent. Once any string is
            // stored, that string is parsed instead. An empty string, as written by resetAll,
            // yields an empty list rather than the default.
            String arr = prefs.getString("excludedAppList", "[\"com.google.android.googlequicksearchbox\",\"com.google.android.googlequicksearchbox:search\"]");
            if (!TextUtils.isEmpty(arr)) {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                list = new Gson().fromJson(arr, type);
            }
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * 유해콘텐츠 사전차단 설정 유저 APP 목록
     *
     * @param excludedAppList
     */
    public void setExcludedAppList(String excludedAppList) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("excludedAppList", excludedAppList);
        editor.commit();
    }

    /**
     * 유해콘텐츠 사전차단 설정 etc forceBlocking 앱
     *
     * @return
     */
    public String getEtcForceBlockAppItems() {
        return prefs.getString("etcForceBlockAppItems", "");
    }

    /**
     * 유해콘텐츠 사전차단 설정 etc forceBlocking 앱
     *
     * @param etcForceBlockAppItems
     */
    public void setEtcForceBlockAppItems(String etcForceBlockAppItems) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("etcForceBlockAppItems", etcForceBlockAppItems);
        editor.commit();
    }

    /**
     * 유해콘텐츠 사전차단 설정 etc forceBlocking 시스템앱
     *
     * @return
     */
    public String getEtcForceBlockSysItems() {
        return prefs.getString("etcForceBlockSysItems", "");
    }

    /**
     * 유해콘텐츠 사전차단 설정 etc forceBlocking 시스템앱
     *
     * @param etcForceBlockSysItems
     */
    public void setEtcForceBlockSysItems(String etcForceBlockSysItems) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("etcForceBlockSysItems", etcForceBlockSysItems);
        editor.commit();
    }

    /**
     * app switch up 감지 시간
     *
     * @return
     */
    public long getSelfAppBlockStartTime() {
        return prefs.getLong("selfAppBlockStartTime", 0);
    }

    /**
     * app switch up 감지 시간
     *
     * @param selfAppBlockStartTime
     */
    public void setSelfAppBlockStartTime(long selfAppBlockStartTime) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong("selfAppBlockStartTime", selfAppBlockStartTime);
        editor.commit();
    }

    /**
     * app switch down 감지 시간
     *
     * @return
     */
    public long getSelfAppBlockEndTime() {
        return prefs.getLong("selfAppBlockEndTime", 0);
    }

    /**
     * app switch down 감지 시간
     *
     * @param selfAppBlockEndTime
     */
    public void setSelfAppBlockEndTime(long selfAppBlockEndTime) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong("selfAppBlockEndTime", selfAppBlockEndTime);
        editor.commit();
    }

    /**
     * app Block 감지 종료 시간
     *
     * @return
     */
    public long getAppBlockStopTime() {
        return prefs.getLong("appBlockStopTime", 0);
    }

    /**
     * app Block 감지 종료 시간
     *
     * @param appBlockStopTime
     */
    public void setAppBlockStopTime(long appBlockStopTime) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong("appBlockStopTime", appBlockStopTime);
        editor.commit();
    }

    /**
     * 소유자번호
     * @return
     */
    public String getOwnerPhoneNumber() {
        return prefs.getString("ownerPhoneNumber", "");
    }

    /**
     * 소유자번호 삭제
     */
    public void removeOwnerPhoneNumber() {
        try {
            SharedPreferences.Editor editor = getEditor();
            editor.remove("ownerPhoneNumber");
            editor.commit();
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 유저그룹
     * @return
     */
    public UserType getUserType() {
        // valueOf throws if the stored text is not the name of a UserType constant. This method
        // does not catch that. Defaults to Other when the key is absent.
        return UserType.valueOf(prefs.getString("userType", UserType.Other.toString()));
    }

    /**
     * 유저그룹
     * @param userType
     */
    public void setUserType(UserType userType) {
        SharedPreferences.Editor editor = getEditor();
        // Stores the enum's toString(), which getUserType feeds back into valueOf. Both must keep
        // giving the constant name.
        editor.putString("userType", userType.toString());
        editor.commit();
    }

    /**
     * Defaults to 1 when nothing is stored.
     */
    public int getJoinType() {
        return prefs.getInt("joinType", 1);
    }

    public void setJoinType(int joinType) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("joinType", joinType);
        editor.commit();
    }

    public String getDevicePhoneNumber() {
        // This read is serialized with other holders of devicePhoneLock. The key is removed
        // through removeDevicePhoneNumber, which does not take this lock.
        synchronized (devicePhoneLock) {
            return prefs.getString("devicePhoneNumber", "");
        }
    }

    public List<ToAndFromSchool> getToAndFromSchool() {
        // Same rules as getBlockAlwaysPackages: missing, empty or unparsable data gives an empty
        // list.
        List<ToAndFromSchool> list = new ArrayList<>();
        try {
            String arr = prefs.getString("toAndFromSchool", "");
            if (!TextUtils.isEmpty(arr)) {
                Type type = new TypeToken<List<ToAndFromSchool>>() {
                }.getType();
                list = new Gson().fromJson(arr, type);
            }
        } catch (Exception e) {

        }
        return list;
    }

    public void setToAndFromSchool(List<ToAndFromSchool> toAndFromSchool) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(toAndFromSchool);
            SharedPreferences.Editor editor = getEditor();
            editor.putString("toAndFromSchool", json);
            editor.commit();
        } catch (Exception e) {

        }
    }

    public String getUsageMonitorDate() {
        // Shares usageMonitorLock with the setter, so a read never runs during a write of this
        // key.
        synchronized (usageMonitorLock) {
            return prefs.getString("usageMonitorDate", "");
        }
    }

    public void setUsageMonitorDate(String moinitorDate) {
        synchronized (usageMonitorLock) {
            SharedPreferences.Editor editor = getEditor();
            editor.putString("usageMonitorDate", moinitorDate);
            // Tries commit up to three times and stops at the first success. If all three attempts
            // fail, the failure is not reported.
            if (!editor.commit() && !editor.commit()) {
                editor.commit();
            }
        }
    }

    public Date getSignInTimestamp() {
        long t = prefs.getLong("signInTimestamp", 0);
        // 0 stands for "not set" and reads back as null. A Date at epoch millisecond 0 would also
        // read back as null.
        if (t == 0) return null;

        return new Date(t);
    }

    public void setSignInTimestamp(Date date) {
        SharedPreferences.Editor editor = getEditor();
        // A null date is stored as 0, so writing null and reading it back gives null again.
        editor.putLong("signInTimestamp", date == null ? 0 : date.getTime());
        editor.commit();
    }

    /**
     * Each call returns the stored id plus one and persists it. Example: 41 becomes 42. Once the
     * stored id is at or above Integer.MAX_VALUE - 100 (2147483547), the next id is
     * Integer.MIN_VALUE and counting restarts from there.
     */
    public int getNextNotificationId() {
        int curVal = prefs.getInt("notificationId", 0);
        int nextNotiId;
        if (curVal >= Integer.MAX_VALUE - 100) {
            nextNotiId = Integer.MIN_VALUE;
        } else {
            nextNotiId = curVal + 1;
        }
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("notificationId", nextNotiId);
        editor.commit();
        return nextNotiId;
    }

    public String getCertificateErrorMessage() {
        return prefs.getString("certificateErrorMessage", "");
    }

    public void setCertificateErrorMessage(String errorMessage) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("certificateErrorMessage", errorMessage);
        editor.commit();
    }

    public String getCertificateStatus() {
        // The status is text, and "0" is returned when nothing is stored.
        return prefs.getString("certificateStatus", "0");
    }

    public void setCertificateStatus(String status) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("certificateStatus", status);
        editor.commit();
    }

    /**
     * 사용자가 초과시 설정한 App사용시간정보
     *
     * @return
     */
    public int getUsageTimeLimitAllowedTime() {
        return prefs.getInt("usageTimeLimitAllowedTime", 0);
    }

    /**
     * 사용자가 초과시 설정한 App사용시간정보
     *
     * @param time
     */
    public void setUsageTimeLimitAllowedTime(int time) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("usageTimeLimitAllowedTime", time);
        editor.commit();
    }

    /**
     * 사용자가 사용시간 연장시 설정한 App사용시간 연장정보
     *
     * @return
     */
    public int getUsageTimeLimitRequestAllowedTime() {
        return prefs.getInt("usageTimeLimitRequestAllowedTime", 0);
    }

    /**
     * 사용자가 사용시간 연장시 설정한 App사용시간 연장정보
     *
     * @param time
     */
    public void setUsageTimeLimitRequestAllowedTime(int time) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("usageTimeLimitRequestAllowedTime", time);
        editor.commit();
    }

    /**
     * App사용시간제한설정 설정되었는지정보
     *
     * @return
     */
    public boolean isUsageTimeLimitEnabled() {
        return prefs.getBoolean("usageTimeLimitEnabled", false);
    }

    /**
     * App사용시간제한설정 설정되었는지정보
     *
     * @param boo
     */
    public void setUsageTimeLimitEnabled(boolean boo) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("usageTimeLimitEnabled", boo);
        editor.commit();
    }

    /**
     * App사용시간 연장요청 설정되었는지정보
     *
     * @return
     */
    public boolean isUsageTimeLimitRequestEnabled() {
        return prefs.getBoolean("usageTimeLimitRequestEnabled", false);
    }

    /**
     * 사용자가 초과시 설정한 App사용시간 버퍼시간
     *
     * @return
     */
    public String getUsageTimeLimitJsonArr() {
        return prefs.getString("usageTimeLimitJsonArr", "");
    }

    /**
     * 사용자가 초과시 설정한 App사용시간 버퍼시간
     *
     * @param arr
     */
    public void setUsageTimeLimitJsonArr(String arr) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("usageTimeLimitJsonArr", arr);
        editor.commit();
    }

    /**
     * 사용자가 실험 용 잠금화면 invalidate 체크 여부
     *
     * @return
     */
    public boolean isUsageStateRefreshFlag() {
        return prefs.getBoolean("usageStateRefreshFlag", false);
    }

    /**
     * 사용자가 실험 용 잠금화면 invalidate 체크 여부
     *
     * @param flag
     */
    public void setUsageStateRefreshFlag(boolean flag) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("usageStateRefreshFlag", flag);
        editor.commit();
    }


    /**
     * 사용자가 실험 용 잠금화면 position 갯수 index
     *
     * @return
     */
    public int getUsageStateRefreshFlagIndex() {
        return prefs.getInt("usageStateRefreshFlagIndex", 0);
    }

    /**
     * 사용자가 실험 용 잠금화면 position 갯수 index
     *
     * @param index
     */
    public void setUsageStateRefreshFlagIndex(int index) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("usageStateRefreshFlagIndex", index);
        editor.commit();
    }

    /**
     * 사용자가 사용시간설정 시간 변경 체크 여부
     *
     * @return
     */
    public boolean isUsageStateChangeTime() {
        return prefs.getBoolean("usageStateChangeTime", false);
    }

    /**
     * 새로운 버전 정보를 위한 노티출력 시퀀스저장
     *
     * @param seq
     */
    public void setLastNoticeSeq(int seq) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("lastNoticeSeq", seq);
        editor.commit();
    }

    /**
     * 캡쳐 모니터링 비활성화
     *
     * @return
     */
    public boolean isMonitorDisabled() {
        return prefs.getBoolean("monitorDisabled", false);
    }

    /**
     * 캡쳐 모니터링 비활성화
     *
     * @param isDisabled
     */
    public void setMonitorDisabled(boolean isDisabled) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("monitorDisabled", isDisabled);
        editor.commit();
    }

    /**
     * 콜 모니터링 제외 앱
     *
     * @return
     */
    public String getCallExcludedAppList() {
        // Entries are separated by "||". resetAll writes back this same default text.
        return prefs.getString("callExcludedAppList", "com.android.incallui||com.samsung.android.incallui||com.android.dialer||com.google.android.dialer||com.lge.signboard");
    }

    /**
     * 콜 모니터링 제외 앱
     *
     * @param list
     */
    public void setCallExcludedAppList(String list) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("callExcludedAppList", list);
        editor.commit();
    }

    /**
     * 콜 모니터링 제외 앱 버전
     *
     * @return
     */
    public int getCallExcludedAppVersion() {
        return prefs.getInt("callExcludedAppVersion", 0);
    }

    /**
     * 콜 모니터링 제외 앱 버전
     *
     * @param version
     */
    public void setCallExcludedAppVersion(int version) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt("callExcludedAppVersion", version);
        editor.commit();
    }

    // 사용자 관련 설정값 초기화
    public void resetAll(Context context) {
        removeLegalGuardianPhoneNumber();
        setPushToken(context, "");
        setSendTokenToServer(false);
        setSafeWalkModuleEnabled(false);
        setSafeZoneLastSendItem("");
        setSafeZoneResponse("");
        setUserDefinedBadMessage(0);
        setUserDefinedTrouble(0);
        setUserDefinedKeywordVersion(0);
        setExcludedAppVersion(0);
        setExcludedAppList("");
        removeLegalGuardianPhoneNumber();
        setBadMessageLastKeyword("");
        setBadMessageLastKeywordTime(0);
        setBlockPayment(0);
        setKeywordMode(-1);
        setBlockInAppBrowser(0);
        setBlockDeleteEnabled(0);
        setCallExcludedAppVersion(0);
        setCallExcludedAppList("com.android.incallui||com.samsung.android.incallui||com.android.dialer||com.google.android.dialer||com.lge.signboard");
    }
}
