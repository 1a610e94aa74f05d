package com.skt.thug.model;

import java.util.List;

/**
 * A Trouble with the user-defined keyword list and version it was found with, as BadMessageAll
 * is to BadMessage.
 */
public class TroubleAll extends Trouble {
    private int userDefinedKeywordVersion;
    private List<BadKeyword> userDefinedBadKeywordList;

    public int getUserDefinedKeywordVersion() {
        return userDefinedKeywordVersion;
    }

    public void setUserDefinedKeywordVersion(int userDefinedKeywordVersion) {
        this.userDefinedKeywordVersion = userDefinedKeywordVersion;
    }

    public List<BadKeyword> getUserDefinedBadKeywordList() {
        return userDefinedBadKeywordList;
    }

    public void setUserDefinedBadKeywordList(List<BadKeyword> userDefinedBadKeywordList) {
        this.userDefinedBadKeywordList = userDefinedBadKeywordList;
    }
}
