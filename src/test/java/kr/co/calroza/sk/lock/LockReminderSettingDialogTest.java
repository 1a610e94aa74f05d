package kr.co.calroza.sk.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import app.prefs.LockReminderPrefs;
import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class LockReminderSettingDialogTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();

    private LockReminderSettingDialog open(LockReminderSettingDialog.ReminderType type, AtomicBoolean confirmed) {
        LockReminderSettingDialog dialog = new LockReminderSettingDialog(type, () -> {
            confirmed.set(true);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(fm, "LockReminderSettingDialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Register tapped, the minute picker set to the given index (0 = 5 minutes) and registered. */
    private void register(LockReminderSettingDialog dialog, int pickerIndex) {
        dialog.requireView().findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((LockTimeDialogFragment) fm.findFragmentByTag("LockReminderTimeDialog")).requireView();
        ((NumberPicker) picker.findViewById(R.id.minute)).setValue(pickerIndex);
        picker.findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedRemindersAreSavedAndReadBack() {
        AtomicBoolean confirmed = new AtomicBoolean();
        LockReminderSettingDialog dialog = open(LockReminderSettingDialog.ReminderType.TimeTable.INSTANCE, confirmed);
        // Never written: the one default reminder, 10 minutes.
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.item1).getVisibility());

        dialog.requireView().findViewById(R.id.item1_delete).performClick();
        register(dialog, 2);
        register(dialog, 5);
        dialog.requireView().findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirmed.get());
        assertEquals(Arrays.asList(new ReminderItem(15, 0), new ReminderItem(30, 0)),
                LockReminderPrefs.INSTANCE.getTimeTableItems(context));
        LockReminderSettingDialog again = open(LockReminderSettingDialog.ReminderType.TimeTable.INSTANCE, new AtomicBoolean());
        assertEquals(context.getString(R.string.lock_reminder_time_limit_item, "30"),
                ((TextView) again.requireView().findViewById(R.id.item2_time)).getText().toString());
        assertEquals(View.GONE, again.requireView().findViewById(R.id.item3).getVisibility());
    }

    @Test
    public void aRepeatedValueIsRefusedAndNothingIsSavedOnCancel() {
        LockReminderSettingDialog dialog = open(LockReminderSettingDialog.ReminderType.TimeLimit.INSTANCE, new AtomicBoolean());

        register(dialog, 1);
        assertEquals(context.getString(R.string.lock_reminder_time_limit_register_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.item2).getVisibility());

        register(dialog, 0);
        dialog.requireView().findViewById(R.id.negative).performClick();
        assertEquals(Arrays.asList(new ReminderItem(10, 0)), LockReminderPrefs.INSTANCE.getTimeLimitItems(context));
    }
}
