package app.breaktime.ui;

import k9.l_2;

/**
 * Default break-time callback: accepts the chosen seconds and discards them.
 */
public final class BreakTimeConverter implements l_2 {
    @Override // k9.l_2
    public final Object i(Object obj) {
        return BreakTimeDialog.acceptBreakTime((Integer) obj);
    }
}
