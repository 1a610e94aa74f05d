package kr.co.calroza.sk.main.fragment;

import g2.p_2;
import g2.u_2;

/**
 * Error callback for the holiday request, forwarded to the owning TodayFragment.
 */
public final class HolidayErrorListener implements p_2.a_2 {
    public final TodayFragment fragment;

    public HolidayErrorListener(TodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(u_2 error) {
        TodayFragment.bridgeHolidayError(fragment, error);
    }
}
