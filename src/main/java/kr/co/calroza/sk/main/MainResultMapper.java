package kr.co.calroza.sk.main;

import kotlin.jvm.functions.Function1;

/**
 * Casts the argument to c1.a_2 for MainViewModel.create. Any other type throws ClassCastException.
 */
public final class MainResultMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return MainViewModel.create((c1.a_2) obj);
    }
}
