package com.skt.thug.app.service.os;

import android.content.Intent;
import android.location.LocationManager;

import com.skt.thug.app.location.LocationReportService;
import com.skt.thug.app.volley.parameter.SetChildLocationRequest;

/**
 * Answers a current-location request ("Search") with a quick fix, from the network provider first; SecondLocationService answers the same request with the GPS fix.
 */
public class FirstLocationService extends LocationReportService {

    @Override
    protected String preferredProvider() {
        return LocationManager.NETWORK_PROVIDER;
    }

    @Override
    protected SetChildLocationRequest buildRequest(Intent intent) {
        return fromLocationRequestExtras(intent);
    }

    @Override
    protected int notificationId() {
        return 2147483625;
    }
}
