/*
 * Wraps the type-checked Intent.getParcelableExtra(name, Class) overload, which exists only from
 * API 33 onward.
 */
package com.skt.thug.app.activity;

import android.content.Intent;

public final class ParcelableExtras {
    public static Object getParcelableExtra(Intent intent, String name, Class clazz) {
        return intent.getParcelableExtra(name, clazz);
    }
}
