package com.skt.thug.app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.PushHost.push;
import static testsupport.StubServerRule.await;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.google.android.gms.location.Geofence;
import com.skt.thug.app.activity.LocationTrackingIntervalActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.skt.thug.app.geofence.GeofenceBroadcastReceiver;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.FirstLocationService;
import com.skt.thug.app.service.os.LocationAlarmReceiver;
import com.skt.thug.model.UserType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import testsupport.AppHost;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Application context = RuntimeEnvironment.getApplication();
    private ShadowLocationManager locationManager;

    /** The device: location allowed, GPS on, the network provider off. */
    @Before
    public void setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = shadowOf((LocationManager) context.getSystemService(LocationManager.class));
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        AppPrefs.getInstance(context).setApiToken("token-1");
        AppPrefs.getInstance(context).setUserType(UserType.Child);
    }

    /** The service a push started, created and started as the system does. */
    private <T extends Service> ServiceController<T> started(Class<T> type) {
        for (Intent intent : shadowOf(context).getAllStartedServices()) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private JsonArray stored(String name) {
        return server.stub.state.has(name) ? server.stub.list(name) : new JsonArray();
    }

    @Test
    public void aCurrentLocationPushSendsTheGpsFixWhenTheNetworkProviderIsOff() {
        push("pushAction", "REQUEST_CHILD_LOCATION", "requestType", "Search", "responseSeq", "5", "requestSeq", "9",
                "typeSeq", "2", "preSend", "N", "google.priority", "high");
        ServiceController<FirstLocationService> service = started(FirstLocationService.class);

        locationManager.simulateLocation(fix(37.5, 127.0));

        await(() -> stored("childLocations").size() == 1);
        JsonObject sent = stored("childLocations").get(0).getAsJsonObject();
        assertEquals(9, sent.get("requestSeq").getAsInt());
        assertEquals(5, sent.get("responseSeq").getAsInt());
        assertEquals("Search", sent.get("requestType").getAsString());
        assertEquals(37.5, sent.get("latitude").getAsDouble(), 1e-9);
        await(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aRealtimeLocationPushReportsAndKeepsTheAlarmArmedUntilStopped() {
        push("pushAction", "REQUEST_REALTIME_LOCATION", "active", "1", "requestSeq", "12",
                "expireDttm", String.valueOf(System.currentTimeMillis() + 600_000L), "google.priority", "high");
        ServiceController<LocationTrackingService> service = started(LocationTrackingService.class);
        AlarmManager alarms = context.getSystemService(AlarmManager.class);

        locationManager.simulateLocation(fix(37.51, 127.01));
        await(() -> stored("childLocations").size() == 1);
        JsonObject sent = stored("childLocations").get(0).getAsJsonObject();
        assertEquals("Realtime", sent.get("requestType").getAsString());
        assertEquals(12, sent.get("requestSeq").getAsInt());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        new LocationAlarmReceiver().onReceive(context, new Intent());
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        service.destroy();
        shadowOf(alarms).getScheduledAlarms().clear();
        new LocationAlarmReceiver().onReceive(context, new Intent());
        assertFalse(LocationTrackingService.Companion.isRunning().get());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void aPeriodicLocationPushSendsTheLastKnownFix() throws Exception {
        AppHost.startProviders();
        locationManager.simulateLocation(fix(37.52, 127.02));
        push("pushAction", "REQUEST_PERIODIC_LOCATION", "active", "1");

        await(() -> stored("childLocations").size() == 1);
        JsonObject sent = stored("childLocations").get(0).getAsJsonObject();
        assertEquals("Periodic", sent.get("requestType").getAsString());
        assertEquals(127.02, sent.get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void aSafeZoneStayAndExitAreReportedOnce() throws Exception {
        AppHost.startProviders();
        push("pushAction", "CHILD_SAFEZONE_SYNC");
        await(() -> AppPrefs.getInstance(context).getSafeZoneResponse().contains("\"safezoneSeq\":21"));

        context.sendBroadcast(transition(Geofence.GEOFENCE_TRANSITION_DWELL, "21"));
        await(() -> stored("safeZoneEvents").size() == 1);
        context.sendBroadcast(transition(Geofence.GEOFENCE_TRANSITION_EXIT, "21"));
        await(() -> stored("safeZoneEvents").size() == 2);
        // Leaving again, while outside every zone, is no change.
        context.sendBroadcast(transition(Geofence.GEOFENCE_TRANSITION_EXIT, "21"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        JsonArray events = stored("safeZoneEvents");
        assertEquals("21", events.get(0).getAsJsonObject().get("safeZoneId").getAsString());
        assertEquals("out", events.get(1).getAsJsonObject().get("safeZoneId").getAsString());
        assertEquals(21, events.get(1).getAsJsonObject().get("safezoneSeq").getAsInt());
        Thread.sleep(300);
        assertEquals(2, stored("safeZoneEvents").size());
        assertEquals("out", AppPrefs.getInstance(context).getSafeZoneId(AppPrefs.getInstance(context).getDevicePhoneNumber()));
    }

    @Test
    public void intervalsPickedFromAFileSetTheGapsBetweenRealtimeReports() {
        LocationTrackingIntervalActivity activity = Robolectric.buildActivity(LocationTrackingIntervalActivity.class).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://files/intervals.txt");
        shadowOf(context.getContentResolver()).registerInputStream(file,
                new ByteArrayInputStream("10,\n 30 ,".getBytes(StandardCharsets.UTF_8)));

        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));

        LocationTrackingService service = Robolectric.buildService(LocationTrackingService.class).get();
        assertEquals(10_000L, service.nextIntervalMillis(0));
        assertEquals(30_000L, service.nextIntervalMillis(5));
        assertTrue(activity.isFinishing());
        LocationTrackingService.Companion.setTrackingIntervals(null);
    }

    /** A transition as Play services sends it to the registered PendingIntent. */
    private Intent transition(int type, String zoneId) {
        Geofence geofence = new Geofence.Builder().setRequestId(zoneId)
                .setCircularRegion(37.5665, 126.978, 200).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setLoiteringDelay(1000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL | Geofence.GEOFENCE_TRANSITION_EXIT).build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        parcel.recycle();
        return new Intent(context, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", type)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", fix(37.5665, 126.978));
    }
}
