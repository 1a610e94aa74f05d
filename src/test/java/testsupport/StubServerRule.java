package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.api.ServerAddress;
import app.cache.SettingsStore;
import stubserver.StubServer;

/**
 * Starts the stand-in servers from their seed for one test and points the app's settings at them.
 */
public class StubServerRule extends ExternalResource {

    public StubServer stub;

    @Override
    protected void before() throws Exception {
        stub = new StubServer(Paths.get("stubs/server/seed.json"));
        System.setProperty(ServerAddress.PROPERTY, stub.start(0));
        System.setProperty(SettingsStore.PROPERTY, stub.startScanServer(0));
    }

    @Override
    protected void after() {
        stub.stop();
        // Answers still on their way are delivered now, inside this test, not into the next one.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        System.clearProperty(ServerAddress.PROPERTY);
        System.clearProperty(SettingsStore.PROPERTY);
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
