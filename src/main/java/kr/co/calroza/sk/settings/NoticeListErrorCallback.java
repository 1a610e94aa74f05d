package kr.co.calroza.sk.settings;

import g2.p_2;
import g2.u_2;

/**
 * Error callback for the notice list request.
 */
public final class NoticeListErrorCallback implements p_2.a_2 {
    public final NoticeActivity activity;

    public NoticeListErrorCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u_2 error) {
        NoticeActivity.onListError(activity, error);
    }
}
