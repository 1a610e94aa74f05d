/*
 * Click listener built for one list row that captures a VersionListAdapter and a row position; a
 * click passes both, plus the clicked view, to the static finishWithIndex.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class VersionClickListener implements View.OnClickListener {
    public final SelectVersionActivity.VersionListAdapter versionHolder;
    public final int position;

    public VersionClickListener(SelectVersionActivity.VersionListAdapter versionListAdapter, int i) {
        this.versionHolder = versionListAdapter;
        // The position is fixed when the listener is created, so it stays the index from binding
        // time.
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SelectVersionActivity.VersionListAdapter.finishWithIndex(this.versionHolder, this.position, view);
    }
}
