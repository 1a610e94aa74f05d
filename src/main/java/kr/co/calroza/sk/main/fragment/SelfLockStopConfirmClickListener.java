/*
 * Click listener bound to one TodayFragment; each click passes that fragment and the clicked view
 * to the static bridgeSelfLockCancel.
 */
package kr.co.calroza.sk.main.fragment;

import android.view.View;

public final class SelfLockStopConfirmClickListener implements View.OnClickListener {
    public final TodayFragment target;

    public SelfLockStopConfirmClickListener(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final void onClick(View view) {
        TodayFragment.bridgeSelfLockCancel(this.target, view);
    }
}
