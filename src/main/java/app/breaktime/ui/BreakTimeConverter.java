/*
 * Default break-time callback: casts the Integer argument and returns Unit, discarding the value.
 */
package app.breaktime.ui;

import kotlin.jvm.functions.Function1;

public final class BreakTimeConverter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return BreakTimeDialog.acceptBreakTime((Integer) obj);
    }
}
