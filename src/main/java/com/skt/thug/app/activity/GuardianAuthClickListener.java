/*
 * Click listener that forwards the clicked view and its stored GuardianAuthActivity to the static
 * enableGetAuthButton method.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class GuardianAuthClickListener implements View.OnClickListener {
    public final GuardianAuthActivity activity;

    public GuardianAuthClickListener(GuardianAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuardianAuthActivity.enableGetAuthButton(activity, v);
    }
}
