package com.skt.thug.app.volley.parameter;

import com.skt.thug.model.UserType;

import java.util.Date;

/**
 * Answer of the launch call: who this device is to the service and what the app must store
 * before the rest of the launch chain.
 */
public class LaunchResponse {
    public String apiToken;
    public UserType userType;
    public int updateVersionCode;
    public Date signInDttm;
    public int lastNoticeSeq;
    public int selfCertiAppInstalled;
    public long lastAppSetupDttm;
    public int defaultExcludedAppVersion;
    public String defaultExcludedAppList;
    public int childSeq;
}
