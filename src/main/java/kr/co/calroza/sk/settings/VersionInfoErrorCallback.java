package kr.co.calroza.sk.settings;

import g2.p_2;
import g2.u_2;

/**
 * Error callback for the version request, forwarded to onVersionError.
 */
public final class VersionInfoErrorCallback implements p_2.a_2 {
    public final ServiceInfoActivity activity;

    public VersionInfoErrorCallback(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u_2 error) {
        ServiceInfoActivity.onVersionError(activity, error);
    }
}
