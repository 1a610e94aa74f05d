/*
 * Reads a typed value from a DataStore Preferences snapshot and returns the given default when the
 * key has no entry.
 */
package app.startup;

import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.internal.Intrinsics;

public final class ContextExtensions {
    public static final <T> T getOrDefault(Preferences source, Preferences.Key<T> key, T defaultValue) {
        // A null source or key throws at once; defaultValue may itself be null.
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        T value = source.get(key);
        return value == null ? defaultValue : value;
    }
}
