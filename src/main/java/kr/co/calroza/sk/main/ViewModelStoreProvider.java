/*
 * Returns the activity's ViewModelStore on each call. MainV2Activity passes it to ViewModelLazy,
 * so the lazily created MainViewModel lives in that activity's store.
 */
package kr.co.calroza.sk.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
