package kr.co.calroza.sk.main.fragment;

import g2.p_2;

import org.json.JSONObject;

/**
 * Success callback for the category request; the value must be a JSONObject.
 */
public final class CategoryResponseListener implements p_2.b_2 {
    public final UsageFragment fragment;

    public CategoryResponseListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(Object value) {
        UsageFragment.forwardCategoryResponse(fragment, (JSONObject) value);
    }
}
