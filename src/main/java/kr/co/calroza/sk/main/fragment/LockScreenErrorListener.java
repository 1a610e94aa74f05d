package kr.co.calroza.sk.main.fragment;

import g2.p_2;
import g2.u_2;

/**
 * Error callback for the lock screen request; unlike the response listener, it carries no index.
 */
public final class LockScreenErrorListener implements p_2.a_2 {
    public final MainSelfFragment fragment;

    public LockScreenErrorListener(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(u_2 error) {
        MainSelfFragment.onLockScreenError(fragment, error);
    }
}
