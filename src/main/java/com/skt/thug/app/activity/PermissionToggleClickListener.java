/*
 * Click listener that calls the static BaseActivity.togglePermission with the owner activity, a
 * boolean fixed at construction and the clicked view.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class PermissionToggleClickListener implements View.OnClickListener {

    public final BaseActivity owner;
    /**
     * This value is final, so each click of this listener passes the same status.
     */
    public final boolean permissionStatus;

    public PermissionToggleClickListener(BaseActivity owner, boolean permissionStatus) {
        this.owner = owner;
        this.permissionStatus = permissionStatus;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.togglePermission(owner, permissionStatus, v);
    }
}
