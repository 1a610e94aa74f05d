/*
 * Click listener that forwards each click and its view to the stored activity's
 * onInstalledAppCheckClick.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class PermissionGuideClickListener implements View.OnClickListener {
    public final AppPermissionGuideActivity activity;

    public PermissionGuideClickListener(AppPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the handler is swallowed, so a failing click neither crashes nor
        // shows an error.
        try {
            activity.onInstalledAppCheckClick(v);
        } catch (Exception ignored) {
        }
    }
}
