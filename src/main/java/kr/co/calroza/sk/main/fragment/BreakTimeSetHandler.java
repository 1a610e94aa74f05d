/*
 * Adapts MainSelfFragment.onBreakTimeSet to a Kotlin Function1 on Integer, so Kotlin callers can
 * pass the value to the fragment captured at construction.
 */
package kr.co.calroza.sk.main.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the Integer argument to onBreakTimeSet.
 */
public final class BreakTimeSetHandler implements Function1<Integer, Unit> {
    public final MainSelfFragment fragment;

    public BreakTimeSetHandler(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Integer value) {
        MainSelfFragment.onBreakTimeSet(fragment, value);
        // Function1 must return an object, so Kotlin's Unit.INSTANCE is returned as the empty
        // result.
        return Unit.INSTANCE;
    }
}
