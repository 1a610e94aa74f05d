/*
 * Wraps the class-checked Bundle.getParcelable overload in a static helper that returns Object,
 * which is null when the key has no mapping.
 */
package com.skt.thug.app.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BundleUtils {

    // Typed getParcelable, available on API 33 and above
    @Nullable
    public static Object getParcelableCompat(@NonNull final Bundle bundle, 
        @Nullable final String key, 
        @NonNull final Class clazz
    ) {
        return bundle.getParcelable(key, clazz);
    }
}
