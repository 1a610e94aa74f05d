package testsupport;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays a phone with Google Play services installed and up to date, which Robolectric lacks (use
 * with {@code @Config(shadows = PlayServicesAvailabilityHost.class)}): the availability check
 * answers SUCCESS.
 */
@Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
public class PlayServicesAvailabilityHost {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
