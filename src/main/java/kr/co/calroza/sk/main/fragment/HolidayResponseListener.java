package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Success callback for the holiday request, forwarded to the owning TodayFragment.
 */
public final class HolidayResponseListener implements Response.Listener<JSONObject> {
    public final TodayFragment fragment;

    public HolidayResponseListener(TodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject value) {
        TodayFragment.bridgeHolidayResponse(fragment, value);
    }
}
