/*
 * Click listener that calls LaunchActivity.onNoticeDialogButton with a boolean fixed at
 * construction and the clicked view.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class LaunchToggleClickListener implements View.OnClickListener {
    public final LaunchActivity activity;
    /**
     * Final field set at construction, so every click of this listener passes the same value.
     */
    public final boolean flag;

    public LaunchToggleClickListener(LaunchActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        activity.onNoticeDialogButton(flag, v);
    }
}
