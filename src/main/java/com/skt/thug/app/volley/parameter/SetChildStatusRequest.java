/*
 * Plain holder for a child-status report: guardianSeq, versionCode, several device-state integers
 * and the syncOnDemand flag.
 */
package com.skt.thug.app.volley.parameter;

public class SetChildStatusRequest {
    public long guardianSeq;
    public int versionCode;
    public int batteryLevel;
    public int ringerMode;
    public int locationStatus;
    public int networkStatus;
    public int userPresent;
    public int zenMode;
    public boolean syncOnDemand;
}
