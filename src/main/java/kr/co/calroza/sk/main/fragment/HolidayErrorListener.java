/*
 * Hands a Volley request error to the static TodayFragment.bridgeHolidayError with the
 * TodayFragment given at construction, so the failure reaches that fragment instance.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class HolidayErrorListener implements Response.ErrorListener {
    public final TodayFragment fragment;

    public HolidayErrorListener(TodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        TodayFragment.bridgeHolidayError(fragment, error);
    }
}
