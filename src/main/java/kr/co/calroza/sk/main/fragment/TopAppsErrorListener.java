package kr.co.calroza.sk.main.fragment;

import g2.p_2;
import g2.u_2;

/**
 * Error callback for the top apps request, forwarded to UsageFragment.
 */
public final class TopAppsErrorListener implements p_2.a_2 {
    public final UsageFragment fragment;

    public TopAppsErrorListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(u_2 error) {
        UsageFragment.forwardTopAppsError(fragment, error);
    }
}
