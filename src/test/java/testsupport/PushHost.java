package testsupport;

import com.google.firebase.messaging.RemoteMessage;
import com.skt.thug.app.fcm.ChildFirebaseMessagingService;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** Plays Play services handing a data push to the app's messaging service: on a thread of its own. */
public final class PushHost {

    private PushHost() { }

    /** Delivers a push with the given data (key, value, key, value...) and waits until it is handled. */
    public static void push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        RemoteMessage message = new RemoteMessage.Builder("x").setData(data).build();
        ChildFirebaseMessagingService service = Robolectric.setupService(ChildFirebaseMessagingService.class);
        Thread delivery = new Thread(() -> service.onMessageReceived(message));
        delivery.start();
        StubServerRule.await(() -> !delivery.isAlive());
    }
}
