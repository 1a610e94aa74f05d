/*
 * Turns a view click into a call to the static MainSelfFragment.onLocationSettingsClick, passing
 * the captured fragment along with the clicked view.
 */
package kr.co.calroza.sk.main.fragment;

import android.view.View;

public final class LocationSettingsClickListener implements View.OnClickListener {
    public final MainSelfFragment fragment;

    public LocationSettingsClickListener(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainSelfFragment.onLocationSettingsClick(fragment, view);
    }
}
