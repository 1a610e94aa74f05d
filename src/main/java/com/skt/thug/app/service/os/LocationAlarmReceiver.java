package com.skt.thug.app.service.os;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationAlarmReceiver extends BroadcastReceiver {
    /**
     * A public no-argument constructor lets the system instantiate this receiver.
     */
    public LocationAlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
