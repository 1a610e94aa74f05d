package com.skt.thug.model;

import java.io.Serializable;

/**
 * One allowed keyword of the sync answer's whiteKeywordList.
 */
public class WhiteKeyword implements Serializable {
    public int keywordSeq;
    public String keyword;
    public int version;
}
