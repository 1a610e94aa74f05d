/*
 * Holds a fragment and its root flag, so the confirm button of a showErrorResult dialog calls
 * onCloseOnConfirm, which finishes the activity only when the flag is true.
 */
package com.skt.thug.app.fragment;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final boolean isRoot;

    public CloseClickListener(BaseFragment baseFragment, boolean z) {
        this.fragment = baseFragment;
        this.isRoot = z;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment.onCloseOnConfirm(this.fragment, this.isRoot, view);
    }
}
