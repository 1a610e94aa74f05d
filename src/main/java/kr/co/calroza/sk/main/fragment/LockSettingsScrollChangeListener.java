/*
 * Scroll listener bound to one LockSettingsFragment that forwards the view and its scroll offsets,
 * in the framework's order scrollX, scrollY, oldScrollX, oldScrollY, to notifyScrollChanged.
 */
package kr.co.calroza.sk.main.fragment;

import android.view.View;

public final class LockSettingsScrollChangeListener implements View.OnScrollChangeListener {
    public final LockSettingsFragment target;

    public LockSettingsScrollChangeListener(LockSettingsFragment lockSettingsFragment) {
        this.target = lockSettingsFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        LockSettingsFragment.notifyScrollChanged(this.target, view, i, i2, i3, i4);
    }
}
