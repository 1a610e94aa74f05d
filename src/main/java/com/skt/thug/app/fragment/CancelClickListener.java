/*
 * Binds a fragment to a click so that the confirm button of the 4100 session dialog calls
 * BaseFragment.onCancelClick with that fragment.
 */
package com.skt.thug.app.fragment;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public CancelClickListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment.onCancelClick(this.fragment, view);
    }
}
