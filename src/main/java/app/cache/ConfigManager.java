/*
 * Keeps one process-wide ConfigManager holding a context and a SettingsStore, created on the first
 * getInstance call; queryValue forwards a key and value to the store together with that context.
 */
package app.cache;

import android.content.Context;

public class ConfigManager {
    
    public Context context;
    public SettingsStore settingsStore;
    private static ConfigManager instance = null;
    
    public final String TAG = getClass().getSimpleName();
    
    private ConfigManager(Context context) {
        this.context = context;
        settingsStore = new SettingsStore();
    }

    /**
     * The context from the first call is kept, and later calls get the same instance whatever
     * context they pass. There is no synchronization around the null check.
     */
    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public int queryValue(String key, String value) {
        return settingsStore.query(context, key, value);
    }
    
}
