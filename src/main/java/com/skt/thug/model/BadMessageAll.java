/*
 * Same message record as BadMessage, plus a user-defined keyword version and a user-defined
 * keyword list kept apart from badKeywordList. It has no nested constant classes of its own.
 * Unlike BadMessage, it also has setBadKeywordMap, which swaps the map that addKeyword writes to
 * and getBadKeywordCount reads. The constructor sets owner to 1 and starts all three keyword
 * containers empty.
 */
package com.skt.thug.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BadMessageAll {

    private int badKeywordVersion; //메시지 감지 시점의 유해 키워드 버전
    private List<BadKeyword> badKeywordList; //유해 키워드 목록
    private Map<Integer, String> badKeywordMap;
    private int childSeq;
    private String keywordSummary; //유해 키워드 요약 정보
    private String messageHash; //메시지 해쉬값
    private int messageSeq; //메시지 고유번호
    private String messageText; //전체 메시지 문자열
    private int metaKeywordVersion; //메시지 감지 시점의 메타 키워드 버전
    private int owner;
    private long receiveTimestamp; //수신일시
    private int readStatus; //읽음 여부
    private int sendStatus; //전송 여부
    private String senderCategoryId; //서비스 구분 코드
    private transient String senderCategoryText; //서비스 이름
    private String senderId; //발신자 아이디 (카카오톡 아이디, 라인 아이디, 또는 전화번호 등)
    private int senderSeq; //발신자 고유번호
    private transient String senderText; //발신자 이름
    /**
     * Only its setter assigns it, so it stays 0 until then; nothing here links it to
     * badKeywordVersion or metaKeywordVersion.
     */
    private int userDefinedKeywordVersion; //사용자 정의 유해 키워드 버전
    /**
     * Kept apart from badKeywordList and from the map, so user-defined entries never change
     * getBadKeywordCount.
     */
    private List<BadKeyword> userDefinedBadKeywordList; //사용자 정의 유해 키워드 목록


    public BadMessageAll() {
        this.owner = 1;
        this.badKeywordList = new ArrayList<>();
        this.badKeywordMap = new HashMap<>();
        // Starts empty so the getter returns a list even before any setter runs.
        this.userDefinedBadKeywordList = new ArrayList<>();
    }

    public void addKeyword(int keywordSeq, String keywordText) {
        // Writes into whichever map is current, including one passed to setBadKeywordMap. If null
        // was passed there, this call throws NullPointerException.
        this.badKeywordMap.put(keywordSeq, keywordText);
    }

    public int getBadKeywordCount() {
        // Counts distinct keys of the current map only; neither keyword list adds to the total,
        // and an empty map gives 0.
        int count = this.badKeywordMap.keySet().size();
        return count;
    }

    public List<BadKeyword> getBadKeywordList() {
        return badKeywordList;
    }

    public Map<Integer, String> getBadKeywordMap() {
        // Returns the live map, so entries a caller adds here change getBadKeywordCount.
        return badKeywordMap;
    }

    public int getBadKeywordVersion() {
        return badKeywordVersion;
    }

    public int getChildSeq() {
        return childSeq;
    }

    public String getKeywordSummary() {
        return keywordSummary;
    }

    public String getMessageHash() {
        return messageHash;
    }

    public int getMessageSeq() {
        return messageSeq;
    }

    public String getMessageText() {
        return messageText;
    }

    public int getMetaKeywordVersion() {
        return metaKeywordVersion;
    }

    public int getOwner() {
        return owner;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public Date getReceiveDttm() {
        // Builds a new Date per call from the millisecond value, so changing the returned Date
        // leaves this object untouched.
        return new Date(this.receiveTimestamp);
    }

    public long getReceiveTimestamp() {
        return receiveTimestamp;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getSender() {
        return String.format(Locale.getDefault(), "%s %03d", senderCategoryId, senderSeq);
    }

    public String getSenderCategoryId() {
        return senderCategoryId;
    }

    public String getSenderCategoryText() {
        return senderCategoryText;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getSenderSeq() {
        return senderSeq;
    }

    public String getSenderText() {
        return senderText;
    }

    public List<BadKeyword> getUserDefinedBadKeywordList() {
        return userDefinedBadKeywordList;
    }

    public int getUserDefinedKeywordVersion() {
        return userDefinedKeywordVersion;
    }

    public void setBadKeywordList(List<BadKeyword> badKeywordList) {
        this.badKeywordList = badKeywordList;
    }

    public void setBadKeywordMap(Map<Integer, String> badKeywordMap) {
        // Replaces the map outright. Later addKeyword calls write into the passed map itself,
        // which the caller still holds. The count then reflects only that map's keys.
        this.badKeywordMap = badKeywordMap;
    }

    public void setBadKeywordVersion(int badKeywordVersion) {
        this.badKeywordVersion = badKeywordVersion;
    }

    public void setChildSeq(int childSeq) {
        this.childSeq = childSeq;
    }

    public void setKeywordSummary(String keywordSummary) {
        this.keywordSummary = keywordSummary;
    }

    public void setMessageHash(String messageHash) {
        this.messageHash = messageHash;
    }

    public void setMessageSeq(int messageSeq) {
        this.messageSeq = messageSeq;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setMetaKeywordVersion(int metaKeywordVersion) {
        this.metaKeywordVersion = metaKeywordVersion;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setReceiveTimestamp(long receiveTimestamp) {
        this.receiveTimestamp = receiveTimestamp;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSenderCategoryId(String senderCategoryId) {
        this.senderCategoryId = senderCategoryId;
    }

    public void setSenderCategoryText(String senderCategoryText) {
        this.senderCategoryText = senderCategoryText;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderSeq(int senderSeq) {
        this.senderSeq = senderSeq;
    }

    public void setSenderText(String senderText) {
        this.senderText = senderText;
    }

    public void setUserDefinedBadKeywordList(List<BadKeyword> userDefinedBadKeywordList) {
        // Replaces the user-defined list outright; the map and badKeywordList are left unchanged.
        this.userDefinedBadKeywordList = userDefinedBadKeywordList;
    }

    public void setUserDefinedKeywordVersion(int userDefinedKeywordVersion) {
        this.userDefinedKeywordVersion = userDefinedKeywordVersion;
    }
}
