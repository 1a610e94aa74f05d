package com.skt.thug.app.fragment;

import org.json.JSONObject;

/**
 * Passes the daily response to AppUsageFragment, casting the payload to JSONObject.
 */
public final class FragmentJsonCallback implements g2.p_2.b_2 {
    public final AppUsageFragment fragment;

    public FragmentJsonCallback(AppUsageFragment appUsageFragment) {
        this.fragment = appUsageFragment;
    }

    @Override
    public final void b(Object obj) {
        AppUsageFragment.onDailyResponse(this.fragment, (JSONObject) obj);
    }
}
