/*
 * Carries one bad keyword: its number, text, category, meaning, and two int flags for message use
 * and trouble use. The four-argument constructor fills only the number, the text and the two
 * flags, so category and meaning stay null until their setters run. toString joins those same four
 * fields with commas, so its output never includes category or meaning.
 */
package com.skt.thug.model;

public class BadKeyword {

    /**
     * These fields have package access, so other classes in this package can read and write them
     * directly, bypassing the accessors.
     */
    int keywordSeq; // 키워드 번호
    String keywordText; // 키워드
    String category; // 카테고리
    String meaning; // 의미
    int messageUseStatus; // 메시지 사용 여부
    int troubleUseStatus; // 고민 사용 여부

    public BadKeyword() {
    }

    public BadKeyword(int keywordSeq, String keywordText, int messageUseStatus, int troubleUseStatus) {
        this.keywordSeq = keywordSeq;
        this.keywordText = keywordText;
        this.messageUseStatus = messageUseStatus;
        this.troubleUseStatus = troubleUseStatus;
    }

    public String getCategory() {
        return category;
    }

    public int getKeywordSeq() {
        return keywordSeq;
    }

    public String getKeywordText() {
        return keywordText;
    }

    public String getMeaning() {
        return meaning;
    }

    public int getMessageUseStatus() {
        return messageUseStatus;
    }

    public int getTroubleUseStatus() {
        return troubleUseStatus;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setKeywordSeq(int keywordSeq) {
        this.keywordSeq = keywordSeq;
    }

    public void setKeywordText(String keywordText) {
        this.keywordText = keywordText;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setMessageUseStatus(int messageUseStatus) {
        this.messageUseStatus = messageUseStatus;
    }

    public void setTroubleUseStatus(int troubleUseStatus) {
        this.troubleUseStatus = troubleUseStatus;
    }

    @Override
    public String toString() {
        // Example: keyword 7 with text abc, message flag 1 and trouble flag 0 gives 7,abc,1,0. A
        // comma inside the text is not escaped, so splitting the result on commas gives more than
        // four parts.
        return keywordSeq + "," + keywordText + "," + messageUseStatus + "," + troubleUseStatus;
    }

    /**
     * Only four of the six fields have a name here; category and meaning have none.
     */
    public static class Column {
        public static String KEYWORD_SEQ = "KEYWORD_SEQ"; // 키워드 번호
        public static String KEYWORD_TEXT = "KEYWORD_TEXT"; // 키워드
        public static String MESSAGE_USE_STATUS = "MESSAGE_USE_STATUS"; // 메시지 사용 여부
        public static String TROUBLE_USE_STATUS = "TROUBLE_USE_STATUS"; // 고민 사용 여부
    }
}
