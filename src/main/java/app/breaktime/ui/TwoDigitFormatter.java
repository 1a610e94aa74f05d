/*
 * Formats each picker value through BreakTimeDialog's two-digit padding, e.g. 5 shows as "05".
 */
package app.breaktime.ui;

import android.widget.NumberPicker;

public final class TwoDigitFormatter implements NumberPicker.Formatter {
    @Override // android.widget.NumberPicker.Formatter
    public final String format(int p0) {
        return BreakTimeDialog.formatPickerValue(p0);
    }
}
