/*
 * Supplies the creation extras used when building a view model. It returns the given supplier's
 * result when that supplier exists and returns non-null, and otherwise falls back to the
 * activity's default view-model creation extras. The choice is made again on every invoke call.
 */
package com.skt.thug.app.activity;

import androidx.activity.ComponentActivity;

import extras.CreationExtras;
import functions.ResultSupplier;
import runtime.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements ResultSupplier<CreationExtras> {
   final ResultSupplier defaultSupplier;
   final ComponentActivity activity;

   public CreationExtrasProvider(final ResultSupplier defaultSupplier, final ComponentActivity activity) {
       // Arity 0, since invoke takes no arguments.
       super(0);
       this.defaultSupplier = defaultSupplier;
       this.activity = activity;
   }

   @Override
   public final CreationExtras invoke() {
       CreationExtras result = null;
       if (defaultSupplier != null) {
           CreationExtras s = (CreationExtras) defaultSupplier.invoke();
           if (s != null) {
               result = s;
           }
       }

       if(result == null) {
           result = activity.getDefaultViewModelCreationExtras();
       }

       return result;
   }
}
