/*
 * Splits an app's usage time in seconds into hours, minutes and seconds, reading a negative time
 * as zero.
 */
package com.skt.thug.app.volley.parameter.model;

import java.io.Serializable;

public class AppUsageTop extends BaseAppInfo implements Serializable {

    public int appVersionCode;
    //사용시간(초)
    public int usageTime;

    public int getHour() {
        if (usageTime >= 0) {
            // Integer division drops the rest: 3725 seconds gives 1 hour.
            return usageTime / (60 * 60);
        } else {
            return 0;
        }
    }

    public int getMinute() {
        if (usageTime >= 0) {
            // 3725 % 3600 = 125, then 125 / 60 = 2 minutes.
            return (usageTime % (60 * 60)) / 60;
        } else {
            return 0;
        }
    }

    public int getSecond() {
        if (usageTime >= 0) {
            // 3725 leaves 5 seconds.
            return (usageTime % (60 * 60)) % 60;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "appName:" + appName + " packageName:" + packageName;
    }
}
