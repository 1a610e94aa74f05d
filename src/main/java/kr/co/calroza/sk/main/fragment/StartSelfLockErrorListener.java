package kr.co.calroza.sk.main.fragment;

import g2.p_2;
import g2.u_2;

/**
 * Stateless error callback for the self-lock start request; forwards the error.
 */
public final class StartSelfLockErrorListener implements p_2.a_2 {

    @Override
    public final void a(u_2 error) {
        MainSelfFragment.ignoreStartSelfLockError(error);
    }
}
