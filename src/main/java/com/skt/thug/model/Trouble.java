package com.skt.thug.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A search that matched harmful keywords, kept with the keywords it matched.
 */
public class Trouble {

    int troubleSeq;
    int owner;
    int childSeq;
    int badKeywordVersion;
    int metaKeywordVersion;
    String searchEngineId;
    String searchKeyword;
    String keywordSummary;
    String url;
    int readStatus;
    int sendStatus;
    long receiveTimestamp;
    List<BadKeyword> badKeywordList = new ArrayList<>();

    public int getTroubleSeq() {
        return troubleSeq;
    }

    public void setTroubleSeq(int troubleSeq) {
        this.troubleSeq = troubleSeq;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getChildSeq() {
        return childSeq;
    }

    public void setChildSeq(int childSeq) {
        this.childSeq = childSeq;
    }

    public int getBadKeywordVersion() {
        return badKeywordVersion;
    }

    public void setBadKeywordVersion(int badKeywordVersion) {
        this.badKeywordVersion = badKeywordVersion;
    }

    public int getMetaKeywordVersion() {
        return metaKeywordVersion;
    }

    public void setMetaKeywordVersion(int metaKeywordVersion) {
        this.metaKeywordVersion = metaKeywordVersion;
    }

    public String getSearchEngineId() {
        return searchEngineId;
    }

    public void setSearchEngineId(String searchEngineId) {
        this.searchEngineId = searchEngineId;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getKeywordSummary() {
        return keywordSummary;
    }

    public void setKeywordSummary(String keywordSummary) {
        this.keywordSummary = keywordSummary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public long getReceiveTimestamp() {
        return receiveTimestamp;
    }

    public void setReceiveTimestamp(long receiveTimestamp) {
        this.receiveTimestamp = receiveTimestamp;
    }

    public List<BadKeyword> getBadKeywordList() {
        return badKeywordList;
    }

    public void setBadKeywordList(List<BadKeyword> badKeywordList) {
        this.badKeywordList = badKeywordList;
    }

    public static class Column {
        public static String TROUBLE_SEQ = "TROUBLE_SEQ";
        public static String OWNER = "OWNER";
        public static String CHILD_SEQ = "CHILD_SEQ";
        public static String BAD_KEYWORD_VERSION = "BAD_KEYWORD_VERSION";
        public static String META_KEYWORD_VERSION = "META_KEYWORD_VERSION";
        public static String SEARCH_ENGINE_ID = "SEARCH_ENGINE_ID";
        public static String SEARCH_KEYWORD = "SEARCH_KEYWORD";
        public static String KEYWORD_SUMMARY = "KEYWORD_SUMMARY";
        public static String URL = "URL";
        public static String READ_STATUS = "READ_STATUS";
        public static String SEND_STATUS = "SEND_STATUS";
        public static String RECEIVE_TIMESTAMP = "RECEIVE_TIMESTAMP";
    }
}
