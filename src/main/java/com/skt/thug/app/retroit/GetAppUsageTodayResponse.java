/*
 * Response holding two int usage values, nowDay and preDay, from one call.
 */
package com.skt.thug.app.retroit;

import java.io.Serializable;

public class GetAppUsageTodayResponse implements Serializable {
    public int nowDay;
    public int preDay;
}
