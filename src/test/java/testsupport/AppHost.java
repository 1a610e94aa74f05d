package testsupport;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.LockExceptionPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Plays the part of the host that Robolectric leaves out when an app process starts: the content
 * providers the app's manifest declares are created (androidx.startup's InitializationProvider
 * starts WorkManager from there). Each test is a new process, so the process-wide instances the
 * last test's providers made are dropped first.
 */
public final class AppHost {

    private AppHost() { }

    public static void startProviders() throws Exception {
        clearStatic(AppInitializer.class, "sInstance");
        clearStatic(WorkManagerImpl.class, "sDelegatedInstance");
        clearStatic(WorkManagerImpl.class, "sDefaultInstance");
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        for (ProviderInfo info : providers) {
            Robolectric.setupContentProvider(
                    Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
    }

    /**
     * A new process has no preferences objects yet: the ones the last test's app kept still hold
     * that app's values.
     */
    public static void newProcess() throws Exception {
        clearStatic(AppPrefs.class, "instance");
        clearStatic(LockExceptionPreferences.class, "instance");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
