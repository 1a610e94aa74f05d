package app.permission;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

import kr.co.calroza.sk.permission.PermissionViewModel;

/**
 * Maps the given creation extras to the result of PermissionViewModel.create().
 */
public final class PermissionRequestMapper implements Function1<CreationExtras, PermissionViewModel> {

    @Override
    public PermissionViewModel invoke(CreationExtras input) {
        return PermissionViewModel.create(input);
    }

}
