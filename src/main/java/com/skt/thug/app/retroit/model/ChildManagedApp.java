package com.skt.thug.app.retroit.model;

/**
 * Holds one managed app for a child. It can be built empty and filled field by field, or built in
 * one step with the full constructor.
 */
public class ChildManagedApp {
    public int allowStatus;
    public String appName;
    public int appVersionCode;
    public int childSeq;
    public int defaultAppStatus;
    public int deleteStatus;
    public String packageName;
    public int syncStatus;

    public ChildManagedApp() {}

    /**
     * The parameters run in field order, and six of them are ints. Callers must match positions
     * exactly, because swapped ints still compile.
     */
    public ChildManagedApp(int allowStatus, String appName, int appVersionCode, int childSeq, int defaultAppStatus, int deleteStatus, String packageName, int syncStatus) {
        this.allowStatus = allowStatus;
        this.appName = appName;
        this.appVersionCode = appVersionCode;
        this.childSeq = childSeq;
        this.defaultAppStatus = defaultAppStatus;
        this.deleteStatus = deleteStatus;
        this.packageName = packageName;
        this.syncStatus = syncStatus;
    }


}
