package kr.co.calroza.sk.settings;

import g2.p_2;

import org.json.JSONObject;

/**
 * Success callback for the version request; the response is cast to JSONObject.
 */
public final class VersionInfoSuccessCallback implements p_2.b_2 {
    public final ServiceInfoActivity activity;

    public VersionInfoSuccessCallback(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object value) {
        ServiceInfoActivity.onVersionResponse(activity, (JSONObject) value);
    }
}
