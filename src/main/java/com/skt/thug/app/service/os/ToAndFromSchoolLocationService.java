package com.skt.thug.app.service.os;

import android.content.Intent;
import android.location.LocationManager;

import com.skt.thug.app.location.LocationReportService;
import com.skt.thug.app.volley.parameter.SetChildLocationRequest;

/**
 * Answers a location request of any other type (the to-and-from-school alarms) with one fix.
 */
public class ToAndFromSchoolLocationService extends LocationReportService {

    @Override
    protected String preferredProvider() {
        return LocationManager.GPS_PROVIDER;
    }

    @Override
    protected SetChildLocationRequest buildRequest(Intent intent) {
        return fromLocationRequestExtras(intent);
    }

    @Override
    protected int notificationId() {
        return 2147483627;
    }
}
