package kr.co.calroza.sk.main.fragment;

import k9.l_2;

/**
 * Forwards the Integer argument to onBreakTimeSet and returns that method's result.
 */
public final class BreakTimeSetHandler implements l_2 {
    public final MainSelfFragment fragment;

    public BreakTimeSetHandler(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object i(Object value) {
        return MainSelfFragment.onBreakTimeSet(fragment, (Integer) value);
    }
}
