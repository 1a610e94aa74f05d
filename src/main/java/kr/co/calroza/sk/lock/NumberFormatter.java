/*
 * NumberPicker formatter that produces each displayed value's text through
 * LockTimeDialogFragment.formatMinuteLabel; it holds no state.
 */
package kr.co.calroza.sk.lock;

import android.widget.NumberPicker;

public final class NumberFormatter implements NumberPicker.Formatter {
    @Override // android.widget.NumberPicker.Formatter
    public final String format(int i) {
        return LockTimeDialogFragment.formatMinuteLabel(i);
    }
}
