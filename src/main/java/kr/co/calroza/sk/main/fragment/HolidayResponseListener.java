package kr.co.calroza.sk.main.fragment;

import g2.p_2;

import org.json.JSONObject;

/**
 * Success callback for the holiday request; the value must be a JSONObject or the cast throws.
 */
public final class HolidayResponseListener implements p_2.b_2 {
    public final TodayFragment fragment;

    public HolidayResponseListener(TodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(Object value) {
        TodayFragment.bridgeHolidayResponse(fragment, (JSONObject) value);
    }
}
