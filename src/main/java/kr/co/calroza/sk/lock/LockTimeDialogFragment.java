/*
 * Shows a dialog in which the user picks a minute count from 5 to 60, in steps of 5, on a
 * NumberPicker. Register parses the chosen entry, hands it to the onRegister callback and then
 * dismisses the dialog; Cancel only dismisses it. The view binding exists only between
 * onCreateView and onDestroyView, and every access to it goes through getBinding. Back presses and
 * outside touches cannot cancel the dialog. An instance restored from saved state is closed in
 * onCreate instead of being shown.
 */
package kr.co.calroza.sk.lock;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import app.ui.LockReminderTimeBinding;
import app.device.InsetsHelper;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import kr.co.calroza.sk.R;

public final class LockTimeDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final Companion companion = new Companion(null);
    /**
     * Read only on API 35 and above, where it gives topContainer the translucent background
     * colour.
     */
    private final boolean translucent;
    private final Function1<Integer, Unit> onRegister;
    /**
     * Twelve entries. Picker index i both shows and yields minuteOptions[i], so index 1 is "10"
     * and index 11 is "60".
     */
    private final String[] minuteOptions;
    private LockReminderTimeBinding binding;

    public LockTimeDialogFragment() {
        // Mask 1 forces translucent to false, and the callback ignores the minutes. A fragment
        // rebuilt by the framework comes through this no-argument constructor, so it carries this
        // do-nothing callback.
        this(false, new LockValueFunction(), 1, null);
    }

    public LockTimeDialogFragment(boolean translucent, Function1<? super Integer, Unit> onRegister) {
        Intrinsics.checkNotNullParameter(onRegister, "onRegister");
        this.translucent = translucent;
        this.onRegister = (Function1<Integer, Unit>) onRegister;
        this.minuteOptions = new String[]{"5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "60"};
    }

    public LockTimeDialogFragment(boolean translucent, Function1 onRegister, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, translucent counts as omitted and false is used instead of
        // the argument.
        this((mask & 1) != 0 ? false : translucent, (Function1<? super Integer, Unit>) onRegister);
    }

    /**
     * Valid only from onCreateView until onDestroyView sets the binding back to null.
     */
    private final LockReminderTimeBinding getBinding() {
        LockReminderTimeBinding result = this.binding;
        Intrinsics.checkNotNull(result);
        return result;
    }

    private final void registerSelectedMinutes() {
        try {
            // The picker value is an index into minuteOptions, for example value 3 -> "15" -> 15.
            // Every entry is numeric, so parseInt does not fail here.
            int parseInt = Integer.parseInt(this.minuteOptions[getBinding().minutePicker.getValue()]);
            // The callback runs first. If it throws, dismiss() is skipped and the exception is
            // swallowed.
            this.onRegister.invoke(parseInt);
            dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is dismissed instead of being shown again
        if (savedInstanceState != null) {
            try {
                dismiss();
                return;
            } catch (Exception e) {
            }
        }
        // The style is set here, before the dialog is built. setCancelable(false) leaves the two
        // buttons as the only way to close the dialog.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Translucent);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        Integer num;
        if (v != null) {
            num = Integer.valueOf(v.getId());
        } else {
            num = null;
        }
        // A null view, or a view with any other id, is ignored.
        if (num != null && num.intValue() == R.id.cancel) {
            dismiss();
        } else if (num != null && num.intValue() == R.id.register) {
            registerSelectedMinutes();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = LockReminderTimeBinding.inflate(inflater, container, false);
        if (Build.VERSION.SDK_INT >= 35) {
            if (this.translucent) {
                getBinding().topContainer.setBackgroundResource(R.color.translucent_bg);
            }
            InsetsHelper.INSTANCE.applyWindowInsetsListener(getBinding().topContainer, true, false);
        } else {
            // Below API 35 the window gets a newly built LayoutParams with a dim amount of 0.7. It
            // replaces the window's previous attributes instead of editing them.
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.flags = 2;
                lp.dimAmount = 0.7f;
                window.setAttributes(lp);
            }
        }
        NumberPicker timePicker = getBinding().minutePicker;
        timePicker.setMinValue(0);
        timePicker.setMaxValue(this.minuteOptions.length - 1);
        timePicker.setDisplayedValues(this.minuteOptions);
        timePicker.setFormatter(new NumberFormatter());
        // The picker opens on index 1, which is 10 minutes.
        timePicker.setValue(1);
        getBinding().cancelButton.setOnClickListener(this);
        getBinding().registerButton.setOnClickListener(this);
        RelativeLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be released. Any later getBinding call
        // throws.
        this.binding = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class NumberFormatter implements NumberPicker.Formatter {
        NumberFormatter() {
        }

        @Override
        public String format(int value) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Pads to two digits in the default locale, for example 5 -> "05".
            String result = String.format(Locale.getDefault(), "%02d", value);
            Intrinsics.checkNotNullExpressionValue(result, "format(...)");
            return result;
        }
    }

    public static final class LockValueFunction implements Function1<Integer, Unit> {
        LockValueFunction() {
        }

        @Override
        public Unit invoke(Integer it) {
            // Does nothing with the value and always returns Unit.INSTANCE.
            return returnUnit(it);
        }

        private static final Unit returnUnit(int it) {
            return Unit.INSTANCE;
        }
    }
}
