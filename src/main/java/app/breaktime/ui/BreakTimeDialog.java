package app.breaktime.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.m_2;

import app.device.InsetsHelper;

import java.util.Arrays;
import java.util.Locale;

import k9.l_2;

import kr.co.calroza.sk.R;

import l9.i0_2;
import l9.k_2;
import l9.t_2;

import w8.h0_2;

/**
 * Dialog with hour and minute pickers that reports the chosen break time, in seconds, through
 * onBreakTime.
 */
public final class BreakTimeDialog extends m_2 implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    private final int breakTimeSeconds;
    private final NumberPicker.Formatter formatter;
    private final l_2<Integer, h0_2> onBreakTime;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    /**
     * Starts at zero seconds and uses a callback that discards the result.
     */
    public BreakTimeDialog() {
        this(0, new BreakTimeConverter());
    }

    public BreakTimeDialog(int breakTimeSeconds, l_2<? super Integer, h0_2> onBreakTime) {
        super();
        t_2.e(onBreakTime, "onBreakTime");
        this.breakTimeSeconds = breakTimeSeconds;
        this.onBreakTime = (l_2<Integer, h0_2>) onBreakTime;
        this.formatter = new TwoDigitFormatter();
    }

    public static h0_2 acceptBreakTime(int i) {
        return ignoreBreakTime(i);
    }

    public static String formatPickerValue(int i) {
        return formatTwoDigits(i);
    }

    private static final h0_2 ignoreBreakTime(int i) {
        return h0_2.a;
    }

    /**
     * Pads to at least two digits in the default locale: 7 becomes 07, while 123 stays 123.
     */
    private static final String formatTwoDigits(int i) {
        i0_2 locales = i0_2.a;
        String format = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
        t_2.d(format, "format(...)");
        return format;
    }

    @Override // androidx.fragment.app.m_2
    public void m0(Bundle bundle) {
        super.m0(bundle);
        // A restored dialog is dismissed instead of being shown again
        if (bundle != null) {
            try {
                L1();
                return;
            } catch (Exception unused) {
            }
        }
        W1(1, R.style.AppTheme_Translucent);
        U1(false);
    }

    @Override
    public void onClick(View view) {
        try {
            NumberPicker selectedMinutePicker = null;
            // A null view matches neither button, so the click does nothing.
            Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
            if (valueOf != null && valueOf.intValue() == R.id.tv_negative) {
                L1();
            } else if (valueOf != null && valueOf.intValue() == R.id.tv_positive) {
                // Positive button: both pickers are combined into seconds, e.g. 1 h 30 min gives
                // 3600 + 1800 = 5400.
                NumberPicker numberPicker = this.hourPicker;
                if (numberPicker == null) {
                    t_2.r("mHourPicker");
                    numberPicker = null;
                }
                int value = numberPicker.getValue();
                NumberPicker numberPicker2 = this.minutePicker;
                if (numberPicker2 == null) {
                    t_2.r("mMinutePicker");
                } else {
                    selectedMinutePicker = numberPicker2;
                }
                // Selected break time in seconds
                this.onBreakTime.i(Integer.valueOf((value * 3600) + (selectedMinutePicker.getValue() * 60)));
                L1();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Any failure while wiring the pickers is swallowed, and the inflated view is still returned.
     */
    @Override // androidx.fragment.app.m_2
    public View q0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        t_2.e(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_break_time, viewGroup, false);
        try {
            View findViewById = inflate.findViewById(R.id.top_container);
            InsetsHelper insetsHelper = InsetsHelper.INSTANCE;
            Dialog N1 = N1();
            t_2.b(findViewById);
            insetsHelper.styleDialog(N1, findViewById);
            View findViewById2 = inflate.findViewById(R.id.np_hour);
            t_2.d(findViewById2, "findViewById(...)");
            this.hourPicker = (NumberPicker) findViewById2;
            View findViewById3 = inflate.findViewById(R.id.np_minute);
            t_2.d(findViewById3, "findViewById(...)");
            this.minutePicker = (NumberPicker) findViewById3;
            NumberPicker numberPicker = this.hourPicker;
            if (numberPicker == null) {
                t_2.r("mHourPicker");
                numberPicker = null;
            }
            // Hours first span 0 to 23, and the range is cut to 0 to 2 only after the initial
            // value is set.
            numberPicker.setMinValue(0);
            NumberPicker numberPicker2 = this.hourPicker;
            if (numberPicker2 == null) {
                t_2.r("mHourPicker");
                numberPicker2 = null;
            }
            numberPicker2.setMaxValue(23);
            NumberPicker numberPicker3 = this.hourPicker;
            if (numberPicker3 == null) {
                t_2.r("mHourPicker");
                numberPicker3 = null;
            }
            numberPicker3.setFormatter(this.formatter);
            NumberPicker numberPicker4 = this.minutePicker;
            if (numberPicker4 == null) {
                t_2.r("mMinutePicker");
                numberPicker4 = null;
            }
            numberPicker4.setMinValue(0);
            NumberPicker numberPicker5 = this.minutePicker;
            if (numberPicker5 == null) {
                t_2.r("mMinutePicker");
                numberPicker5 = null;
            }
            numberPicker5.setMaxValue(59);
            NumberPicker numberPicker6 = this.minutePicker;
            if (numberPicker6 == null) {
                t_2.r("mMinutePicker");
                numberPicker6 = null;
            }
            numberPicker6.setFormatter(this.formatter);
            // Initial hours are capped at 2: 9000 s gives 2 h, and 12000 s gives min(3, 2) = 2 h.
            int min = Math.min(this.breakTimeSeconds / 3600, 2);
            // Minutes left after whole hours, with leftover seconds dropped: 5430 s gives 1830 /
            // 60 = 30.
            int i = (this.breakTimeSeconds % 3600) / 60;
            NumberPicker numberPicker7 = this.hourPicker;
            if (numberPicker7 == null) {
                t_2.r("mHourPicker");
                numberPicker7 = null;
            }
            numberPicker7.setValue(min);
            NumberPicker numberPicker8 = this.minutePicker;
            if (numberPicker8 == null) {
                t_2.r("mMinutePicker");
                numberPicker8 = null;
            }
            numberPicker8.setValue(i);
            NumberPicker numberPicker9 = this.hourPicker;
            if (numberPicker9 == null) {
                t_2.r("mHourPicker");
                numberPicker9 = null;
            }
            // With this cap, the largest break the dialog can return is 2 h 59 min, or 10740 s.
            numberPicker9.setMaxValue(2);
            inflate.findViewById(R.id.tv_negative).setOnClickListener(this);
            inflate.findViewById(R.id.tv_positive).setOnClickListener(this);
            U1(false);
        } catch (Exception unused) {
        }
        return inflate;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(k_2 defaultConstructorMarker) {
            this();
        }
    }
}
