/*
 * Holds one counter row keyed by childSeq, statDate, hazardType and hazardCategory, with
 * hazardCount as the tally. The four-argument constructor fills the key and leaves the count at 0,
 * and increaseHazardCount then adds to it one at a time.
 */
package com.skt.thug.model;

import java.util.Date;

public class HazardStat {
    /**
     * String keys for the five fields, each equal to its own name.
     */
    public static class Column {
        public static String CHILD_SEQ = "CHILD_SEQ";
        public static String HAZARD_CATEGORY = "HAZARD_CATEGORY";
        public static String HAZARD_COUNT = "HAZARD_COUNT";
        public static String HAZARD_TYPE = "HAZARD_TYPE";
        public static String STAT_DATE = "STAT_DATE";
    }

    private int childSeq;
    private String hazardCategory;
    private int hazardCount;
    private String hazardType;
    private Date statDate;

    /**
     * Leaves every field at its default: childSeq and hazardCount are 0, and the rest are null.
     */
    public HazardStat() {

    }

    public HazardStat(int childSeq, Date statDate, String hazardType, String hazardCategory) {
        this.childSeq = childSeq;
        this.statDate = statDate;
        this.hazardType = hazardType;
        this.hazardCategory = hazardCategory;
    }

    public int getChildSeq() {
        return childSeq;
    }

    public String getHazardCategory() {
        return hazardCategory;
    }

    public int getHazardCount() {
        return hazardCount;
    }

    public String getHazardType() {
        return hazardType;
    }

    public Date getStatDate() {
        return statDate;
    }

    /**
     * Adds one per call with no upper check, so three calls on a fresh object give a count of 3.
     * setHazardCount replaces the value outright.
     */
    public void increaseHazardCount() {
        this.hazardCount++;
    }

    public void setChildSeq(int childSeq) {
        this.childSeq = childSeq;
    }

    public void setHazardCategory(String hazardCategory) {
        this.hazardCategory = hazardCategory;
    }

    public void setHazardCount(int hazardCount) {
        this.hazardCount = hazardCount;
    }

    public void setHazardType(String hazardType) {
        this.hazardType = hazardType;
    }

    public void setStatDate(Date statDate) {
        this.statDate = statDate;
    }
}
