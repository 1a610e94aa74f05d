/*
 * Request body with guardianSeq, a long, for the location search history call.
 */
package com.skt.thug.app.retroit;

public class GetLocationSearchHistoryRequest {
    public long guardianSeq;
}
