package app.permission;

import extras.CreationArguments;

import functions.ResponseMapper;

import kr.co.calroza.sk.permission.PermissionViewModel;

/**
 * Maps the given creation arguments to the result of PermissionViewModel.create().
 */
public final class PermissionRequestMapper implements ResponseMapper {

    @Override
    public Object apply(Object input) {
        // Input must be CreationArguments; any other type fails the cast before create runs.
        return PermissionViewModel.create((CreationArguments) input);
    }

}
