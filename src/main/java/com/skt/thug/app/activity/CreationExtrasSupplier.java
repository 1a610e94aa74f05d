/*
 * Supplies the CreationExtras used when a ViewModel is created. An optional supplier is asked
 * first, and the activity's default extras are used when there is no supplier or it returns null.
 */
package com.skt.thug.app.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 supplier;
    final ComponentActivity activity;

    public CreationExtrasSupplier(Function0 supplier, ComponentActivity activity) {
        super(0);
        this.supplier = supplier;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 supplier = this.supplier;
        if(supplier != null){
            // The supplier's result is cast unchecked, so it must return CreationExtras or null.
            CreationExtras extras = (CreationExtras) supplier.invoke();
            if(extras != null) return extras;
        }

        return activity.getDefaultViewModelCreationExtras();
    }
}
