/*
 * Carries a fragment and its root flag, so the button of the showUnknownError dialog calls
 * onCloseOnDismiss, which finishes the activity only for a root screen.
 */
package com.skt.thug.app.fragment;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final boolean isRoot;

    public DismissClickListener(BaseFragment baseFragment, boolean z) {
        this.fragment = baseFragment;
        this.isRoot = z;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment.onCloseOnDismiss(this.fragment, this.isRoot, view);
    }
}
