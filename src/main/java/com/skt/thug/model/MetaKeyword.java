/*
 * Carries a keyword regex string and its version number through plain accessors; the regex is
 * stored as text and never compiled or checked here.
 */
package com.skt.thug.model;

public class MetaKeyword {
    String keywordRegex;
    int keywordVersion;

    public String getKeywordRegex() {
        return keywordRegex;
    }

    public int getKeywordVersion() {
        return keywordVersion;
    }

    public void setKeywordRegex(String keywordRegex) {
        this.keywordRegex = keywordRegex;
    }

    public void setKeywordVersion(int keywordVersion) {
        this.keywordVersion = keywordVersion;
    }
}
