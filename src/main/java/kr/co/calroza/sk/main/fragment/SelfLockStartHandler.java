package kr.co.calroza.sk.main.fragment;

import k9.l_2;

/**
 * Passes the argument to onSelfLockStart; a non-Integer value throws ClassCastException.
 */
public final class SelfLockStartHandler implements l_2 {
    public final MainSelfFragment fragment;

    public SelfLockStartHandler(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object i(Object value) {
        return MainSelfFragment.onSelfLockStart(fragment, (Integer) value);
    }
}
