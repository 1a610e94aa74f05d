/*
 * Click listener that forwards the clicked view, with the captured activity, to
 * TesterLoginActivity.onRestartClick.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class TesterLoginViewClickListener implements View.OnClickListener {
    public final TesterLoginActivity activity;

    public TesterLoginViewClickListener(TesterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TesterLoginActivity.onRestartClick(activity, v);
    }
}
