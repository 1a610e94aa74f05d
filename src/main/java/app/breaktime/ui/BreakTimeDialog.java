/*
 * Shows a non-cancelable dialog with an hour picker and a minute picker, seeded from a break time
 * in seconds. On confirm, it passes the picked time back in seconds to the callback given at
 * construction. onCreateView binds and seeds the pickers and must run before onClick reads them.
 * The positive button reports the time and then dismisses, while the negative button only
 * dismisses. Both pickers display values through one shared two-digit formatter, and an instance
 * restored from saved state is dismissed in onCreate.
 */
package app.breaktime.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import app.device.InsetsHelper;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.co.calroza.sk.R;


public final class BreakTimeDialog extends DialogFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Initial break time in seconds, split into the pickers' hours and minutes in onCreateView.
     */
    private final int breakTimeSeconds;
    private final NumberPicker.Formatter formatter;
    /**
     * Receives the confirmed break time in seconds; it is invoked at most once per positive click,
     * before dismissal.
     */
    private final Function1<Integer, Unit> onBreakTime;
    /**
     * Bound in onCreateView; reading it before then makes the Intrinsics check throw.
     */
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    /**
     * No-argument constructor the fragment framework uses when recreating the dialog; it yields a
     * break time of 0 and a callback that drops the value.
     */
    public BreakTimeDialog() {
        this(0, new BreakTimeConverter());
    }

    /**
     * onBreakTime must not be null. The formatter is created per instance and shared by both
     * pickers.
     */
    public BreakTimeDialog(int breakTimeSeconds, Function1<? super Integer, Unit> onBreakTime) {
        super();
        Intrinsics.checkNotNullParameter(onBreakTime, "onBreakTime");
        this.breakTimeSeconds = breakTimeSeconds;
        this.onBreakTime = (Function1<Integer, Unit>) onBreakTime;
        this.formatter = new TwoDigitFormatter();
    }

    /**
     * Public bridge so BreakTimeConverter can reach the private no-op callback.
     */
    public static Unit acceptBreakTime(int i) {
        return ignoreBreakTime(i);
    }

    /**
     * Public bridge so TwoDigitFormatter can reach the private padding helper.
     */
    public static String formatPickerValue(int i) {
        return formatTwoDigits(i);
    }

    private static final Unit ignoreBreakTime(int i) {
        return Unit.INSTANCE;
    }

    /**
     * Pads to at least two digits in the default locale, e.g. 7 gives "07" and 23 stays "23".
     */
    private static final String formatTwoDigits(int i) {
        String format = String.format(Locale.getDefault(), "%02d", i);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A restored dialog is dismissed instead of being shown again
        if (bundle != null) {
            // If dismiss throws here, the exception is dropped and setup continues as for a new
            // dialog.
            try {
                dismiss();
                return;
            } catch (Exception unused) {
            }
        }
        // Applies the translucent app theme, and setCancelable(false) leaves the two buttons as
        // the only way to close the dialog.
        setStyle(1, R.style.AppTheme_Translucent);
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        try {
            NumberPicker selectedMinutePicker = null;
            // A null view, or a view with any other id, falls through without effect.
            Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
            if (valueOf != null && valueOf.intValue() == R.id.tv_negative) {
                dismiss();
            } else if (valueOf != null && valueOf.intValue() == R.id.tv_positive) {
                NumberPicker numberPicker = this.hourPicker;
                // If the picker was never bound, the Intrinsics call throws and the outer catch
                // swallows it, so nothing is reported or dismissed.
                if (numberPicker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mHourPicker");
                    numberPicker = null;
                }
                // Example: hour 1 and minute 30 give 1*3600 + 30*60 = 5400 seconds for the
                // callback.
                int value = numberPicker.getValue();
                NumberPicker numberPicker2 = this.minutePicker;
                if (numberPicker2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMinutePicker");
                } else {
                    selectedMinutePicker = numberPicker2;
                }
                // Selected break time in seconds
                this.onBreakTime.invoke(Integer.valueOf((value * 3600) + (selectedMinutePicker.getValue() * 60)));
                // Dismissal comes after the callback, so an exception from the callback skips it.
                dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false; the view is returned even if any setup step below
        // throws.
        View inflate = layoutInflater.inflate(R.layout.dialog_break_time, viewGroup, false);
        try {
            View findViewById = inflate.findViewById(R.id.top_container);
            InsetsHelper insetsHelper = InsetsHelper.INSTANCE;
            Dialog N1 = getDialog();
            Intrinsics.checkNotNull(findViewById);
            // The dialog and its top container go to InsetsHelper.styleDialog before the pickers
            // are bound.
            insetsHelper.styleDialog(N1, findViewById);
            View findViewById2 = inflate.findViewById(R.id.np_hour);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.hourPicker = (NumberPicker) findViewById2;
            View findViewById3 = inflate.findViewById(R.id.np_minute);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.minutePicker = (NumberPicker) findViewById3;
            NumberPicker numberPicker = this.hourPicker;
            if (numberPicker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mHourPicker");
                numberPicker = null;
            }
            // Hours first get the full 0–23 range, so the seeded value below is set inside a wide
            // range.
            numberPicker.setMinValue(0);
            NumberPicker numberPicker2 = this.hourPicker;
            if (numberPicker2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mHourPicker");
                numberPicker2 = null;
            }
            numberPicker2.setMaxValue(23);
            NumberPicker numberPicker3 = this.hourPicker;
            if (numberPicker3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mHourPicker");
                numberPicker3 = null;
            }
            numberPicker3.setFormatter(this.formatter);
            NumberPicker numberPicker4 = this.minutePicker;
            if (numberPicker4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMinutePicker");
                numberPicker4 = null;
            }
            numberPicker4.setMinValue(0);
            NumberPicker numberPicker5 = this.minutePicker;
            if (numberPicker5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMinutePicker");
                numberPicker5 = null;
            }
            numberPicker5.setMaxValue(59);
            NumberPicker numberPicker6 = this.minutePicker;
            if (numberPicker6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMinutePicker");
                numberPicker6 = null;
            }
            numberPicker6.setFormatter(this.formatter);
            // Hours are clamped to 2. For example, 9000 s gives 9000/3600 = 2 h and (9000 %
            // 3600)/60 = 30 min. By contrast, 12000 s gives 3 h, clamped to 2, and 20 min, shown
            // as 02:20.
            int min = Math.min(this.breakTimeSeconds / 3600, 2);
            int i = (this.breakTimeSeconds % 3600) / 60;
            NumberPicker numberPicker7 = this.hourPicker;
            if (numberPicker7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mHourPicker");
                numberPicker7 = null;
            }
            numberPicker7.setValue(min);
            NumberPicker numberPicker8 = this.minutePicker;
            if (numberPicker8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMinutePicker");
                numberPicker8 = null;
            }
            numberPicker8.setValue(i);
            NumberPicker numberPicker9 = this.hourPicker;
            if (numberPicker9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mHourPicker");
                numberPicker9 = null;
            }
            // Narrowing the hour range to 0–2 after the value is set matches the clamp above. The
            // largest pickable time is then 2 h 59 min, i.e. 10740 seconds.
            numberPicker9.setMaxValue(2);
            // Both buttons route to onClick, which tells them apart by view id.
            inflate.findViewById(R.id.tv_negative).setOnClickListener(this);
            inflate.findViewById(R.id.tv_positive).setOnClickListener(this);
            setCancelable(false);
        } catch (Exception unused) {
        }
        return inflate;
    }

    /**
     * Holds no members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
