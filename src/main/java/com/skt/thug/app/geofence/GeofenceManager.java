package com.skt.thug.app.geofence;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.skt.thug.app.location.LocationReporter;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.GetSafeZoneRequest;
import com.skt.thug.app.volley.parameter.GetSafeZoneResponse;
import com.skt.thug.app.volley.parameter.SetSafeZoneStatusRequest;
import com.skt.thug.app.volley.parameter.model.SafeZone;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiResponseHelper;
import app.api.AppSettings;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import app.util.PermissionHelper;

/**
 * The guardian's safe zones as geofences: fetched from the server (children/getSafeZone), kept in
 * AppPrefs.safeZoneResponse and registered with Play services, which tells
 * GeofenceBroadcastReceiver when the child has stayed in a zone for the dwell time
 * (AppPrefs.safeZoneDwellTimeSec) or left it; each such change is reported
 * (children/setSafeZoneStatus) and kept as AppPrefs.safeZoneId ("out" outside every zone).
 */
public final class GeofenceManager {

    static final String GET_SAFE_ZONE_URL = "https://api.example/tsafeApi/v4/children/getSafeZone";
    static final String SET_SAFE_ZONE_STATUS_URL = "https://api.example/tsafeApi/v4/children/setSafeZoneStatus";
    static final String OUT = "out";

    private GeofenceManager() { }

    /**
     * Fetches the safe zones and registers them in place of the earlier ones; waits for the
     * server, so it runs on a worker thread. With retry, an expired session is renewed and the
     * fetch made once more.
     */
    public static void fetchSafeZones(Context context, boolean retry) {
        Context appContext = context.getApplicationContext();
        try {
            JSONObject body = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(new GetSafeZoneRequest()));
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            RequestQueueHolder.getInstance(appContext).addToRequestQueue(new JsonHeadersRequest(appContext, false,
                    Request.Method.POST, GET_SAFE_ZONE_URL, body, future, future));
            JSONObject response = future.get(15, TimeUnit.SECONDS);
            if (retry && AppSettings.needsReauthentication(response)) {
                RequestFuture<Boolean> renewed = RequestFuture.newFuture();
                AppSettings.reauthenticate(appContext, new AppSettings.ResponseCallback() {
                    @Override
                    public void onSuccess() {
                        renewed.onResponse(true);
                    }

                    @Override
                    public void onFailure() {
                        renewed.onResponse(false);
                    }
                });
                if (renewed.get(15, TimeUnit.SECONDS)) fetchSafeZones(appContext, false);
                return;
            }
            if (response == null || ApiResponseHelper.Companion.isErrorResponse(response)) return;

            Gson gson = ApiResponseHelper.Companion.createGson();
            GetSafeZoneResponse safeZoneResponse = gson.fromJson(response.toString(), GetSafeZoneResponse.class);
            List<SafeZone> zones = safeZoneResponse.safeZones != null ? safeZoneResponse.safeZones : new ArrayList<>();
            AppPrefs.getInstance(appContext).setSafeZoneResponse(gson.toJson(zones));
            register(appContext, zones);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("MissingPermission")
    private static void register(Context context, List<SafeZone> zones) {
        try {
            GeofencingClient client = LocationServices.getGeofencingClient(context);
            PendingIntent pendingIntent = transitionIntent(context);
            client.removeGeofences(pendingIntent);
            if (zones.isEmpty() || !PermissionHelper.hasLocationPermission(context)) return;

            int dwellMillis = AppPrefs.getInstance(context).getSafeZoneDwellTimeSec() * 1000;
            List<Geofence> geofences = new ArrayList<>();
            for (SafeZone zone : zones) {
                geofences.add(new Geofence.Builder()
                        .setRequestId(String.valueOf(zone.pk.safezoneSeq))
                        .setCircularRegion(Double.parseDouble(zone.latitude), Double.parseDouble(zone.longitude), zone.radius)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setLoiteringDelay(dwellMillis)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build());
            }
            GeofencingRequest request = new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
                    .addGeofences(geofences)
                    .build();
            client.addGeofences(request, pendingIntent);
        } catch (Exception ignored) {
        }
    }

    /** Play services fills in the transition's extras, so the intent must stay mutable. */
    private static PendingIntent transitionIntent(Context context) {
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * A stay (dwell) in a zone other than the one kept, or leaving the zone kept, changes the kept
     * zone and is reported; other transitions (a repeat, leaving a zone not kept) are not.
     */
    static void onTransition(Context context, int transition, List<Geofence> geofences, Location location) {
        AppPrefs prefs = AppPrefs.getInstance(context);
        String phoneNumber = prefs.getDevicePhoneNumber();
        for (Geofence geofence : geofences) {
            String zoneId = geofence.getRequestId();
            String current = prefs.getSafeZoneId(phoneNumber);
            String next;
            if (transition == Geofence.GEOFENCE_TRANSITION_DWELL || transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                if (zoneId.equals(current)) continue;
                next = zoneId;
            } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                if (!zoneId.equals(current)) continue;
                next = OUT;
            } else {
                continue;
            }
            prefs.setSafeZoneId(phoneNumber, next);

            SetSafeZoneStatusRequest request = new SetSafeZoneStatusRequest();
            request.safezoneSeq = Integer.parseInt(zoneId);
            request.safeZoneId = next;
            if (location != null) {
                request.latitude = String.valueOf(location.getLatitude());
                request.longitude = String.valueOf(location.getLongitude());
            }
            LocationReporter.post(context.getApplicationContext(), SET_SAFE_ZONE_STATUS_URL, request, true, sent -> { });
        }
    }
}
