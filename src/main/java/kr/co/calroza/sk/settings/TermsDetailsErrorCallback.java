package kr.co.calroza.sk.settings;

import g2.p_2;
import g2.u_2;

/**
 * Error callback for the terms details request; it carries no terms string.
 */
public final class TermsDetailsErrorCallback implements p_2.a_2 {
    public final ServiceInfoActivity activity;

    public TermsDetailsErrorCallback(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u_2 error) {
        ServiceInfoActivity.onTermsDetailsError(activity, error);
    }
}
