package kr.co.calroza.sk.main.fragment;

import g2.p_2;

import org.json.JSONObject;

/**
 * Success callback for the school meal request; the response is cast to JSONObject.
 */
public final class SchoolMealResponseListener implements p_2.b_2 {
    public final MainSelfFragment fragment;

    public SchoolMealResponseListener(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(Object value) {
        MainSelfFragment.onSchoolMealResponse(fragment, (JSONObject) value);
    }
}
