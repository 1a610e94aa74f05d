package testsupport;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays Google Play services' token service, which a phone has and Robolectric lacks (use with
 * {@code @Config(shadows = FirebaseTokenHost.class)}): FirebaseMessaging hands out {@link #token};
 * deleting it makes the next one {@code token + "-new"}.
 */
@Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
public class FirebaseTokenHost {

    public static volatile String token = "fcm-token-1";

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(token);
    }

    @Implementation
    protected Task<Void> deleteToken() {
        token = token + "-new";
        return Tasks.forResult(null);
    }
}
