package kr.co.calroza.sk.main.fragment;

import g2.p_2;

import org.json.JSONObject;

/**
 * Success callback for the top apps request; forwards the JSONObject to UsageFragment.
 */
public final class TopAppsResponseListener implements p_2.b_2 {
    public final UsageFragment fragment;

    public TopAppsResponseListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(Object value) {
        UsageFragment.forwardTopAppsResponse(fragment, (JSONObject) value);
    }
}
