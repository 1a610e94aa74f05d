/*
 * Holds one value, the last browser URL, in the "TroublePreference" file behind a lazily created
 * shared instance. Companion builds the instance once under a lock, and the static getInstance
 * returns null until Companion.getInstance(context) or setInstance has supplied one.
 */
package com.skt.thug.app.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class TroublePreference {
    public static final Companion companion = new Companion();

    /**
     * volatile makes a fully constructed instance visible to threads that take the unlocked first
     * check in Companion.getInstance.
     */
    private static volatile TroublePreference instance;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public TroublePreference(Context context) {
        this.preferences = context.getSharedPreferences("TroublePreference", 0);
        // One editor is created here and reused by every setter call, so its pending edits are
        // shared across calls on this instance.
        this.editor = this.preferences.edit();
    }

    public static final TroublePreference getInstance() {
        return instance;
    }

    public static final void setInstance(TroublePreference troublePreference) {
        instance = troublePreference;
    }

    public final String getLastBrowserUrl() {
        return this.preferences.getString("lastBrowserUrl", "");
    }

    public final void setLastBrowserUrl(String value) {
        this.editor.putString("lastBrowserUrl", value);
        // apply updates memory at once and writes to disk in the background, unlike the
        // commit-based setters in the other preference classes.
        this.editor.apply();
    }

    public static final class Companion {
        private Companion() {}

        // Double-checked lazy creation of the shared instance
        public final TroublePreference getInstance(Context context) {
            TroublePreference value = TroublePreference.getInstance();
            if (value == null) {
                TroublePreference created;
                synchronized (this) {
                    // Re-reading inside the lock stops two threads that both saw null from each
                    // constructing their own instance.
                    created = TroublePreference.getInstance();
                    if (created == null) {
                        created = new TroublePreference(context);
                        TroublePreference.setInstance(created);
                    }
                }
                return created;
            }
            return value;
        }
    }
}
