package kr.co.calroza.sk.main;

import kotlin.jvm.functions.Function0;

/**
 * Supplies MainV2Activity's view-model factory only when invoked, not when it is constructed.
 */
public final class MainActivitySupplier implements Function0 {
    @Override
    public final Object invoke() {
        return MainV2Activity.getViewModelFactory();
    }
}
