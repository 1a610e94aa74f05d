/*
 * Kotlin Function0 with no state; each invoke returns
 * LocationHistoryActivity.createViewModelFactory().
 */
package com.skt.thug.app.activity;

import kotlin.jvm.functions.Function0;

public final class LocationHistorySupplier implements Function0 {
    @Override
    public final Object invoke() {
        return LocationHistoryActivity.createViewModelFactory();
    }
}
