package testsupport;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays Google Play services, which a phone has and Robolectric lacks (use with
 * {@code @Config(shadows = PlayServicesHost.class)}): ActivityRecognition's client accepts the
 * app's request for activity updates and keeps its PendingIntent; {@link #detect} then sends a
 * detected activity to it with the result extra Play services puts there.
 */
@Implements(value = ActivityRecognition.class, isInAndroidSdk = false)
public class PlayServicesHost {

    private static final String EXTRA_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";

    /** The PendingIntent updates go to; null while none is requested. */
    public static PendingIntent updates;

    @Implementation
    protected static ActivityRecognitionClient getClient(Context context) {
        return new Client();
    }

    /** Delivers one activity with the given confidence, as Play services does. */
    public static void detect(Context context, int type, int confidence) throws Exception {
        long now = System.currentTimeMillis();
        ActivityRecognitionResult result = new ActivityRecognitionResult(new DetectedActivity(type, confidence), now, now);
        Intent fillIn = new Intent().putExtra(EXTRA_RESULT, SafeParcelableSerializer.serializeToBytes(result));
        updates.send(context, 0, fillIn);
    }

    private static final class Client implements ActivityRecognitionClient {
        @Override
        public Task<Void> requestActivityUpdates(long intervalMillis, PendingIntent callbackIntent) {
            updates = callbackIntent;
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeActivityUpdates(PendingIntent callbackIntent) {
            if (callbackIntent.equals(updates)) updates = null;
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent intent) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeActivityTransitionUpdates(PendingIntent intent) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> requestSleepSegmentUpdates(PendingIntent intent, SleepSegmentRequest request) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeSleepSegmentUpdates(PendingIntent intent) {
            return Tasks.forResult(null);
        }

        @Override
        public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
            return null;
        }
    }
}
