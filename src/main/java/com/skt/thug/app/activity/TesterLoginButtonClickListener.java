/*
 * Click listener that forwards the clicked view, with the captured activity, to
 * TesterLoginActivity.onFinishClick.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class TesterLoginButtonClickListener implements View.OnClickListener {
    public final TesterLoginActivity activity;

    public TesterLoginButtonClickListener(TesterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TesterLoginActivity.onFinishClick(activity, v);
    }
}
