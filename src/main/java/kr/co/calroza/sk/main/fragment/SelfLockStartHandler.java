/*
 * Wraps MainSelfFragment.onSelfLockStart as a Kotlin Function1 on Integer, bound to the fragment
 * given at construction.
 */
package kr.co.calroza.sk.main.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes the argument to onSelfLockStart.
 */
public final class SelfLockStartHandler implements Function1<Integer, Unit> {
    public final MainSelfFragment fragment;

    public SelfLockStartHandler(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Integer value) {
        MainSelfFragment.onSelfLockStart(fragment, value);
        // Function1 must return an object, so Kotlin's Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
