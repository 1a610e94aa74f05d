package kr.co.calroza.sk.settings;

import g2.p_2;
import g2.u_2;

/**
 * Error callback for a notice content request, forwarded to onContentError.
 */
public final class NoticeContentErrorCallback implements p_2.a_2 {
    public final NoticeActivity activity;

    public NoticeContentErrorCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u_2 error) {
        NoticeActivity.onContentError(activity, error);
    }
}
