/*
 * Relays every scroll change of the view it is attached to, with old and new offsets, to the
 * static UsageFragment.forwardScrollChange for the fragment captured at construction.
 */
package kr.co.calroza.sk.main.fragment;

import android.view.View;

public final class UsageScrollChangeListener implements View.OnScrollChangeListener {
    public final UsageFragment fragment;

    public UsageScrollChangeListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        UsageFragment.forwardScrollChange(fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
