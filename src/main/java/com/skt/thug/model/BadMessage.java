/*
 * Holds one message flagged for harmful keywords. It records the sender, receive time, read and
 * send flags, and the keyword and meta-keyword versions in force when the message was caught.
 * Matched keywords are kept two ways: addKeyword fills a map keyed by keyword number, and
 * getBadKeywordCount reads that map. badKeywordList is separate; only its setter fills it, and
 * addKeyword never touches it. Nested classes hold the sender service codes, field names and two
 * int status codes. senderText and senderCategoryText are transient, so serializers that honour
 * the modifier leave them out.
 */
package com.skt.thug.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BadMessage {

    /**
     * Values match the constant names exactly, including INSTARGRAM as spelled, so any stored or
     * compared code must use these exact strings.
     */
    public static class SenderCategoryId {
        public static String FACEBOOK = "FACEBOOK";
        public static String GOSMS = "GOSMS";
        public static String HANGOUT = "HANGOUT";
        public static String INSTARGRAM = "INSTARGRAM";
        public static String KAKAO = "KAKAO";
        public static String LINE = "LINE";
        public static String MYPEOPLE = "MYPEOPLE";
        public static String NATEON = "NATEON";
        public static String RCS = "RCS";
        public static String SMS = "SMS";
        public static String TICTOC = "TICTOC";
        public static String TICTOC_PLUS = "TICTOC_PLUS";
        public static String UNKNOWN = "UNKNOWN";
    }

    public static class Column {
        public static String BAD_KEYWORD_VERSION = "BAD_KEYWORD_VERSION";
        public static String BOX_TYPE = "BOX_TYPE";
        public static String CHILD_SEQ = "CHILD_SEQ";
        public static String KEYWORD_SUMMARY = "KEYWORD_SUMMARY";
        public static String MESSAGE_HASH = "MESSAGE_HASH";
        public static String MESSAGE_SEQ = "MESSAGE_SEQ";
        public static String MESSAGE_TEXT = "MESSAGE_TEXT";
        public static String META_KEYWORD_VERSION = "META_KEYWORD_VERSION";
        public static String OWNER = "OWNER";
        public static String READ_STATUS = "READ_STATUS";
        public static String RECEIVE_TIMESTAMP = "RECEIVE_TIMESTAMP";
        public static String SENDER_CATEGORY_ID = "SENDER_CATEGORY_ID";
        public static String SENDER_ID = "SENDER_ID";
        public static String SENDER_SEQ = "SENDER_SEQ";
        public static String SEND_STATUS = "SEND_STATUS";
    }

    public static class Status {
        public static int INIT = 0;
        public static int PARSED = 1;
    }

    private int badKeywordVersion; //메시지 감지 시점의 유해 키워드 버전
    private List<BadKeyword> badKeywordList; //유해 키워드 목록
    /**
     * Maps keyword number to text; a repeated number overwrites the earlier text, so each keyword
     * counts once.
     */
    private Map<Integer, String> badKeywordMap;
    private int childSeq;
    private String keywordSummary; //유해 키워드 요약 정보
    private String messageHash; //메시지 해쉬값
    private int messageSeq; //메시지 고유번호
    private String messageText; //전체 메시지 문자열
    private int metaKeywordVersion; //메시지 감지 시점의 메타 키워드 버전
    /**
     * The constructor sets this to 1 rather than leaving it at 0.
     */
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
     * Both keyword containers start empty, so their getters return non-null collections unless a
     * setter later passes null.
     */
    public BadMessage() {
        this.owner = 1;
        this.badKeywordList = new ArrayList<>();
        this.badKeywordMap = new HashMap<>();
    }

    public void addKeyword(int keywordSeq, String keywordText) {
        // Example: addKeyword(3, "a") then addKeyword(3, "b") leaves one entry, 3 mapped to "b".
        this.badKeywordMap.put(keywordSeq, keywordText);
    }

    public int getBadKeywordCount() {
        // Counts distinct keyword numbers in the map only, so an empty map gives 0 even when
        // badKeywordList has entries.
        int count = this.badKeywordMap.keySet().size();
        return count;
    }

    public List<BadKeyword> getBadKeywordList() {
        return badKeywordList;
    }

    /**
     * Returns the live map, so entries a caller adds here change getBadKeywordCount.
     */
    public Map<Integer, String> getBadKeywordMap() {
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

    /**
     * Builds a new Date from the millisecond timestamp on every call, so changing the returned
     * Date leaves this object untouched. A timestamp of 0 gives the epoch instant.
     */
    public Date getReceiveDttm() {
        return new Date(this.receiveTimestamp);
    }

    public long getReceiveTimestamp() {
        return receiveTimestamp;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getSender() {
        // Example: category KAKAO with seq 7 gives "KAKAO 007". The seq is zero-padded to three
        // digits but never cut, so 1234 stays "KAKAO 1234". A null category prints as null, and
        // the digits follow the default locale.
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

    public void setBadKeywordList(List<BadKeyword> badKeywordList) {
        // Replaces the list outright; addKeyword and getBadKeywordCount do not touch it.
        this.badKeywordList = badKeywordList;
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
}
