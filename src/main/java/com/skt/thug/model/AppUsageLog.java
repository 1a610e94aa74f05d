/*
 * Holds one app usage record for a child: which package ran, when it started, how long it ran and
 * a sent flag. The second constructor derives the integer date from the start time, so the two
 * agree. The first constructor takes both values as given. No constructor assigns logSeq, so it
 * stays 0 until setLogSeq is called.
 */
package com.skt.thug.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUsageLog {

    private int childSeq;
    private String packageName;
    /**
     * Eight-digit year-month-day integer, so numeric order matches calendar order.
     */
    private int logDate;
    private Date startDttm;
    private int logSeq;
    private int usagePeriod;
    private int sent;

    /**
     * Takes logDate as given and does not check it against startDttm.
     */
    public AppUsageLog(int childSeq, String packageName, int logDate, Date startDttm, int usagePeriod, int sent) {
        this.childSeq = childSeq;
        this.packageName = packageName;
        this.logDate = logDate;
        this.startDttm = startDttm;
        this.usagePeriod = usagePeriod;
        this.sent = sent;
    }

    public AppUsageLog(int childSeq, String packageName, Date startDttm, int usagePeriod, int sent) {
        this.childSeq = childSeq;
        this.packageName = packageName;
        // Formats the start time in the default time zone and locale as yyyyMMdd, then parses the
        // digits as an int. The same instant can therefore give a different date on a device set
        // to another zone.
        this.logDate = Integer.parseInt((new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(startDttm)));
        this.startDttm = startDttm;
        this.usagePeriod = usagePeriod;
        this.sent = sent;
    }

    public int getChildSeq() {
        return childSeq;
    }

    public int getLogDate() {
        return logDate;
    }

    public int getLogSeq() {
        return logSeq;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSent() {
        return sent;
    }

    public Date getStartDttm() {
        return startDttm;
    }

    public int getUsagePeriod() {
        return usagePeriod;
    }


    public void setChildSeq(int childSeq) {
        this.childSeq = childSeq;
    }

    public void setLogDate(int logDate) {
        this.logDate = logDate;
    }

    public void setLogSeq(int logSeq) {
        this.logSeq = logSeq;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSent(int sent) {
        this.sent = sent;
    }

    public void setStartDttm(Date startDttm) {
        this.startDttm = startDttm;
    }

    public void setUsagePeriod(int usagePeriod) {
        this.usagePeriod = usagePeriod;
    }
}
