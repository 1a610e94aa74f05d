/*
 * Click listener bound to one MainSelfFragment; each click passes that fragment and the clicked
 * view to the static onSelfLockCancel.
 */
package kr.co.calroza.sk.main.fragment;

import android.view.View;

public final class MainSelfLockCancelClickListener implements View.OnClickListener {
    public final MainSelfFragment target;

    public MainSelfLockCancelClickListener(MainSelfFragment mainSelfFragment) {
        this.target = mainSelfFragment;
    }

    @Override
    public final void onClick(View view) {
        MainSelfFragment.onSelfLockCancel(this.target, view);
    }
}
