package com.skt.thug.app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.util.Consumer;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.skt.thug.app.volley.parameter.SetChildLocationRequest;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import app.api.ApiResponseHelper;
import app.api.AppSettings;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import app.util.PermissionHelper;

/**
 * What the location jobs share: a fix from the device (the GPS or network provider, the two
 * LaunchActivity checks), and the report of a fix to the server (children/setChildLocation), the
 * call renewed once when the session has expired.
 */
public final class LocationReporter {

    static final String SET_CHILD_LOCATION_URL = "https://api.example/tsafeApi/v4/children/setChildLocation";

    public interface Callback {
        /** On the main thread; sent is true when the server took the call. */
        void onDone(boolean sent);
    }

    private LocationReporter() { }

    /**
     * Asks for one fresh fix from the preferred provider, or from the other one when it is off.
     * The fix (null when no provider is on, the permission is missing, or none came within the
     * platform's time limit) arrives on the main thread. The returned signal cancels the request.
     */
    @SuppressLint("MissingPermission")
    public static CancellationSignal requestFix(Context context, String preferredProvider, Consumer<Location> consumer) {
        CancellationSignal signal = new CancellationSignal();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = enabledProvider(locationManager, preferredProvider);
        if (provider == null || !PermissionHelper.hasLocationPermission(context)) {
            consumer.accept(null);
            return signal;
        }
        try {
            LocationManagerCompat.getCurrentLocation(locationManager, provider, signal,
                    ContextCompat.getMainExecutor(context), consumer);
        } catch (Exception e) {
            consumer.accept(null);
        }
        return signal;
    }

    /** The newer of the GPS and network providers' last fixes, or null. */
    @SuppressLint("MissingPermission")
    public static Location lastKnownLocation(Context context) {
        if (!PermissionHelper.hasLocationPermission(context)) return null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (Exception ignored) {
            }
        }
        return best;
    }

    private static String enabledProvider(LocationManager locationManager, String preferred) {
        if (locationManager == null) return null;
        String other = LocationManager.GPS_PROVIDER.equals(preferred)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        for (String provider : new String[]{preferred, other}) {
            try {
                if (locationManager.isProviderEnabled(provider)) return provider;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /** Sends the fix with the request's fields, on Volley's queue. */
    public static void send(Context context, SetChildLocationRequest request, Location location, Callback callback) {
        request.latitude = String.valueOf(location.getLatitude());
        request.longitude = String.valueOf(location.getLongitude());
        post(context.getApplicationContext(), SET_CHILD_LOCATION_URL, request, true, callback);
    }

    /** Sends the fix and waits up to 15 s for the answer; for worker threads. */
    public static boolean sendBlocking(Context context, SetChildLocationRequest request, Location location) {
        request.latitude = String.valueOf(location.getLatitude());
        request.longitude = String.valueOf(location.getLongitude());
        return postBlocking(context.getApplicationContext(), SET_CHILD_LOCATION_URL, request, true);
    }

    /**
     * POSTs the body as JSON. A session-expired answer renews the token and sends once more (when
     * retry is true); the callback gets whether the last answer was a success.
     */
    public static void post(Context context, String url, Object body, boolean retry, Callback callback) {
        try {
            JSONObject json = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(body));
            JsonHeadersRequest request = new JsonHeadersRequest(context, false, Request.Method.POST, url, json,
                    response -> {
                        if (retry && AppSettings.needsReauthentication(response)) {
                            AppSettings.reauthenticate(context, new AppSettings.ResponseCallback() {
                                @Override
                                public void onSuccess() {
                                    post(context, url, body, false, callback);
                                }

                                @Override
                                public void onFailure() {
                                    callback.onDone(false);
                                }
                            });
                            return;
                        }
                        callback.onDone(!ApiResponseHelper.Companion.isErrorResponse(response));
                    },
                    error -> callback.onDone(false));
            RequestQueueHolder.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            callback.onDone(false);
        }
    }

    /** As post, waiting up to 15 s for each answer; for worker threads. */
    static boolean postBlocking(Context context, String url, Object body, boolean retry) {
        try {
            JSONObject json = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(body));
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            RequestQueueHolder.getInstance(context).addToRequestQueue(
                    new JsonHeadersRequest(context, false, Request.Method.POST, url, json, future, future));
            JSONObject response = future.get(15, TimeUnit.SECONDS);
            if (retry && AppSettings.needsReauthentication(response)) {
                RequestFuture<Boolean> renewed = RequestFuture.newFuture();
                AppSettings.reauthenticate(context, new AppSettings.ResponseCallback() {
                    @Override
                    public void onSuccess() {
                        renewed.onResponse(true);
                    }

                    @Override
                    public void onFailure() {
                        renewed.onResponse(false);
                    }
                });
                return renewed.get(15, TimeUnit.SECONDS) && postBlocking(context, url, body, false);
            }
            return response != null && !ApiResponseHelper.Companion.isErrorResponse(response);
        } catch (Exception e) {
            return false;
        }
    }
}
