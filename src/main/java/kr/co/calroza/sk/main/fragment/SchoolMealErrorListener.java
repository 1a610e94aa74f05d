package kr.co.calroza.sk.main.fragment;

import g2.p_2;
import g2.u_2;

/**
 * Error callback for the school meal request, routed to MainSelfFragment.onSchoolMealError.
 */
public final class SchoolMealErrorListener implements p_2.a_2 {
    public final MainSelfFragment fragment;

    public SchoolMealErrorListener(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(u_2 error) {
        MainSelfFragment.onSchoolMealError(fragment, error);
    }
}
