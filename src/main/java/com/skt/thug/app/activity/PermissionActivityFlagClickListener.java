/*
 * Click listener that fixes one BaseActivity2 and one boolean at construction, so every click on
 * the same listener reaches the static finishQuietly with the same activity and flag.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class PermissionActivityFlagClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;
    public final boolean checked;

    public PermissionActivityFlagClickListener(BaseActivity2 activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        // The stored flag and the clicked view go to BaseActivity2.finishQuietly.
        BaseActivity2.finishQuietly(activity, checked, v);
    }
}
