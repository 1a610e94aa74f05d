package com.skt.thug.app.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.GeofencingEvent;

import app.util.PowerHelper;

/**
 * Target of the PendingIntent GeofenceManager registers: Play services sends it each safe-zone
 * transition.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null || event.hasError() || event.getTriggeringGeofences() == null) return;
        PowerHelper.acquireGeofenceWakeLock(context);
        GeofenceManager.onTransition(context, event.getGeofenceTransition(),
                event.getTriggeringGeofences(), event.getTriggeringLocation());
    }
}
