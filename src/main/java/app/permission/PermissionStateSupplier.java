/*
 * Wraps PermissionActivity's static getViewModelFactory as a Kotlin Function0, fetching the
 * factory anew on each invoke call.
 */
package app.permission;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kr.co.calroza.sk.permission.PermissionActivity;

/**
 * Supplies the value returned by {@link PermissionActivity#getViewModelFactory()}.
 */
public final class PermissionStateSupplier implements Function0<ViewModelProvider.Factory> {

    @Override
    public ViewModelProvider.Factory invoke() {
        return PermissionActivity.getViewModelFactory();
    }

}
