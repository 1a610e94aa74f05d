/*
 * Stateless function that casts its argument to Integer and returns
 * LockTimeDialogFragment.discardValue's result.
 */
package kr.co.calroza.sk.lock;

import kotlin.jvm.functions.Function1;

public final class LockValueFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LockTimeDialogFragment.discardValue((Integer) obj);
    }
}
