package selflock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.skt.thug.app.ui.SelfLockWheelPicker;

import app.device.InsetsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kr.co.calroza.sk.R;

/**
 * Asks how long the child wants to lock the phone (hours and minutes on SelfLockWheelPicker) and
 * reports the length in minutes through onSelfLockTime; 0 h 0 min reports 0, which the caller
 * turns down.
 */
public final class SelfLockTimeDialog extends DialogFragment implements View.OnClickListener {
    private final Function1<Integer, Unit> onSelfLockTime;
    private SelfLockWheelPicker picker;

    /** For the fragment manager's re-creation only; a re-created dialog dismisses itself. */
    public SelfLockTimeDialog() {
        this(minutes -> Unit.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    public SelfLockTimeDialog(@NonNull Function1<? super Integer, Unit> onSelfLockTime) {
        super();
        this.onSelfLockTime = (Function1<Integer, Unit>) onSelfLockTime;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A restored dialog has lost its callback, so it closes instead of being shown again.
        if (bundle != null) {
            try {
                dismiss();
                return;
            } catch (Exception e) {
            }
        }
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Translucent);
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_self_lock_time, container, false);
        try {
            InsetsHelper.INSTANCE.styleDialog(getDialog(), view.findViewById(R.id.top_container));
            picker = view.findViewById(R.id.self_lock_picker);
            view.findViewById(R.id.tv_negative).setOnClickListener(this);
            view.findViewById(R.id.tv_positive).setOnClickListener(this);
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.tv_negative) {
                dismiss();
            } else if (view.getId() == R.id.tv_positive) {
                onSelfLockTime.invoke(picker.getTotalTime());
                dismiss();
            }
        } catch (Exception e) {
        }
    }
}
