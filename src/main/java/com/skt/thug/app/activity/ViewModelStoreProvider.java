/*
 * Returns the given activity's ViewModelStore on each invoke call, so a lazily built view model is
 * kept in and scoped to that activity.
 */
package com.skt.thug.app.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import functions.ResultSupplier;
import runtime.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements ResultSupplier<ViewModelStore> {
   final ComponentActivity activity;

   public ViewModelStoreProvider(final ComponentActivity activity) {
       super(0);
       this.activity = activity;
   }

   @Override
   public final ViewModelStore invoke() {
       return activity.getViewModelStore();
   }
}
