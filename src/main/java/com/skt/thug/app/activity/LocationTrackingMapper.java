/*
 * Kotlin Function1 that casts its argument to List and returns the result of
 * LocationHistoryActivity.onListLoaded for the captured activity.
 */
package com.skt.thug.app.activity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LocationTrackingMapper implements Function1 {

    public final LocationHistoryActivity activity;

    public LocationTrackingMapper(LocationHistoryActivity locationHistoryActivity) {
        this.activity = locationHistoryActivity;
    }

    @Override
    public final Object invoke(Object value) {
        return LocationHistoryActivity.onListLoaded(this.activity, (List) value);
    }
}
