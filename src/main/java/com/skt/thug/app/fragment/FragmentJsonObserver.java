package com.skt.thug.app.fragment;

import org.json.JSONObject;

/**
 * Passes the category response to AppUsageFragment, casting the payload to JSONObject.
 */
public final class FragmentJsonObserver implements g2.p_2.b_2 {
    public final AppUsageFragment fragment;

    public FragmentJsonObserver(AppUsageFragment appUsageFragment) {
        this.fragment = appUsageFragment;
    }

    @Override
    public final void b(Object obj) {
        AppUsageFragment.onCategoryResponse(this.fragment, (JSONObject) obj);
    }
}
