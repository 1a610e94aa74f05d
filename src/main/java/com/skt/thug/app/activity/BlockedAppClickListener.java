/*
 * Click listener bound to one BlockedApp; each click passes that app and the clicked view to
 * BlockActivity.onBlockedAppClick for the held activity.
 */
package com.skt.thug.app.activity;

import android.view.View;

import com.skt.thug.app.model.BlockedApp;

public final class BlockedAppClickListener implements View.OnClickListener {

    public final BlockActivity activity;

    public final BlockedApp app;

    public BlockedAppClickListener(BlockActivity blockActivity, BlockedApp blockedApp) {
        this.activity = blockActivity;
        this.app = blockedApp;
    }

    @Override
    public final void onClick(View view) {
        BlockActivity.onBlockedAppClick(this.activity, this.app, view);
    }
}
