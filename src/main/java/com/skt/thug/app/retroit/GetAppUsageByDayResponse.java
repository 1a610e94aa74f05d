/*
 * Response carrying that day's usage time as the int dailyTime.
 */
package com.skt.thug.app.retroit;

import java.io.Serializable;

public class GetAppUsageByDayResponse implements Serializable {
    public int dailyTime;
}
