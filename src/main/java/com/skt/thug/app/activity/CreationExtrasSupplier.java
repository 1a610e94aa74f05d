package com.skt.thug.app.activity;

import androidx.activity.ComponentActivity;

/**
 * Uses the supplier's extras when it returns non-null ones, otherwise the activity's defaults.
 * LocationHistoryActivity passes no supplier, so it always gets the defaults.
 */
public final class CreationExtrasSupplier extends l9.u_2<c1.a_2> implements k9.a_2<c1.a_2> {
    final k9.a_2 supplier;
    final ComponentActivity activity;

    public CreationExtrasSupplier(k9.a_2 supplier, ComponentActivity activity) {
        super(0);
        this.supplier = supplier;
        this.activity = activity;
    }

    @Override
    public final c1.a_2 a() {
        k9.a_2 supplier = this.supplier;
        if(supplier != null){
            c1.a_2 extras = (c1.a_2) supplier.a();
            if(extras != null) return extras;
        }

        return activity.getDefaultViewModelCreationExtras();
    }
}
