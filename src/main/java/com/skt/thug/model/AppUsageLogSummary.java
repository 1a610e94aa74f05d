/*
 * Mutable bean for an aggregated usage row per child, package and date. The row holds a run count,
 * a usage time, a max log sequence, its own sequence and a creation timestamp. The no-argument
 * constructor leaves every field at 0 or null, and setters fill them. Column has one string
 * constant per field, each spelled as the field name in upper-case snake form.
 */
package com.skt.thug.model;

public class AppUsageLogSummary {
    private int childSeq;
    /**
     * A long, unlike the other numeric fields, so values beyond the int range fit.
     */
    private long createTimestamp;
    private int logDate;
    private int maxLogSeq;
    private String packageName;
    private int runCount;
    private int summarySeq;
    private int usageTime;

    /**
     * Values repeat the constant names exactly, so each can serve directly as a string key for the
     * matching field.
     */
    public static class Column {
        public static String CHILD_SEQ = "CHILD_SEQ";
        public static String CREATE_TIMESTAMP = "CREATE_TIMESTAMP";
        public static String LOG_DATE = "LOG_DATE";
        public static String MAX_LOG_SEQ = "MAX_LOG_SEQ";
        public static String PACKAGE_NAME = "PACKAGE_NAME";
        public static String RUN_COUNT = "RUN_COUNT";
        public static String SUMMARY_SEQ = "SUMMARY_SEQ";
        public static String USAGE_TIME = "USAGE_TIME";
    }

    /**
     * Leaves every field at 0 or null; callers fill the object through the setters.
     */
    public AppUsageLogSummary() {
    }

    public int getChildSeq() {
        return childSeq;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public int getLogDate() {
        return logDate;
    }

    public int getMaxLogSeq() {
        return maxLogSeq;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRunCount() {
        return runCount;
    }

    public int getSummarySeq() {
        return summarySeq;
    }

    public int getUsageTime() {
        return usageTime;
    }

    public void setChildSeq(int childSeq) {
        this.childSeq = childSeq;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setLogDate(int logDate) {
        this.logDate = logDate;
    }

    public void setMaxLogSeq(int maxLogSeq) {
        this.maxLogSeq = maxLogSeq;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public void setSummarySeq(int summarySeq) {
        this.summarySeq = summarySeq;
    }

    public void setUsageTime(int usageTime) {
        this.usageTime = usageTime;
    }
}
