/*
 * Kotlin Function1 that casts its argument to GetLocationSearchHistoryResponse and returns
 * whatever LocationHistoryActivity.onHistoryLoaded produces for the captured activity.
 */
package com.skt.thug.app.activity;

import com.skt.thug.app.retroit.GetLocationSearchHistoryResponse;

import kotlin.jvm.functions.Function1;

public final class LocationHistoryMapper implements Function1 {

    public final LocationHistoryActivity activity;

    public LocationHistoryMapper(LocationHistoryActivity locationHistoryActivity) {
        this.activity = locationHistoryActivity;
    }

    @Override
    public final Object invoke(Object value) {
        return LocationHistoryActivity.onHistoryLoaded(this.activity, (GetLocationSearchHistoryResponse) value);
    }
}
