package app.breaktime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class BreakTimeDialogTest {

    @Test
    public void startsAtMostTwoHoursAndReportsTheChosenSeconds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger chosen = new AtomicInteger(-1);
        BreakTimeDialog dialog = new BreakTimeDialog(3 * 3600 + 20 * 60, seconds -> {
            chosen.set(seconds);
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "breakTime");
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.requireView();
        NumberPicker hour = view.findViewById(R.id.np_hour);
        NumberPicker minute = view.findViewById(R.id.np_minute);
        assertEquals(2, hour.getValue());
        assertEquals(2, hour.getMaxValue());
        assertEquals(20, minute.getValue());

        hour.setValue(1);
        minute.setValue(5);
        view.findViewById(R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3600 + 5 * 60, chosen.get());
        assertFalse(dialog.isAdded());
    }
}
