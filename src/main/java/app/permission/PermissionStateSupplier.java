package app.permission;

import kr.co.calroza.sk.permission.PermissionActivity;

import functions.ResultSupplier;

/**
 * Supplies the value returned by {@link PermissionActivity#getViewModelFactory()}.
 */
public final class PermissionStateSupplier implements ResultSupplier {

    @Override
    public Object get() {
        // Reads the factory on every call, so callers get its current value rather than one
        // captured earlier.
        return PermissionActivity.getViewModelFactory();
    }

}
