/*
 * Click listener binding a BaseActivity2 and a boolean at construction; each click passes both,
 * followed by the clicked view, to the static finishOnConfirm.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class PermissionActivityToggleClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;
    public final boolean confirmed;

    public PermissionActivityToggleClickListener(BaseActivity2 activity, boolean confirmed) {
        this.activity = activity;
        this.confirmed = confirmed;
    }

    @Override
    public void onClick(View v) {
        BaseActivity2.finishOnConfirm(activity, confirmed, v);
    }
}
