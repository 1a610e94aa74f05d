/*
 * The BaseActivity2 is fixed at construction, and because closeAll is static, that activity is
 * passed as its first argument ahead of the view.
 */
package com.skt.thug.app.activity;

import android.view.View;

/**
 * Click listener that forwards the view to BaseActivity2.closeAll.
 */
public final class PermissionActivityClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;

    public PermissionActivityClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity2.closeAll(activity, v);
    }
}
