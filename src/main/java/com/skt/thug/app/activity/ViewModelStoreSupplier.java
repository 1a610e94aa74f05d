package com.skt.thug.app.activity;

import androidx.activity.ComponentActivity;

/**
 * Returns the activity's ViewModelStore on each call rather than holding one.
 */
public final class ViewModelStoreSupplier extends l9.u_2<androidx.lifecycle.q0_2>
        implements k9.a_2<androidx.lifecycle.q0_2> {
    final ComponentActivity activity;

    public ViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final androidx.lifecycle.q0_2 a() {
        return activity.getViewModelStore();
    }
}
