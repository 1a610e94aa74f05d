package kr.co.calroza.sk.settings;

import g2.p_2;
import g2.u_2;

/**
 * Error callback for the terms list request, forwarded to onTermsError.
 */
public final class TermsErrorCallback implements p_2.a_2 {
    public final ServiceInfoActivity activity;

    public TermsErrorCallback(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u_2 error) {
        ServiceInfoActivity.onTermsError(activity, error);
    }
}
