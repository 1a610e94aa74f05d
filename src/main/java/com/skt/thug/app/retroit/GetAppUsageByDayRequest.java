/*
 * Request body selecting, as an int, the day whose app usage is fetched.
 */
package com.skt.thug.app.retroit;

public class GetAppUsageByDayRequest {
    public int day;
}
