package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.skt.thug.app.preference.NoticePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class NoticeCheckDialogTest {

    @Test
    public void doNotShowAgainIsStoredOnConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicBoolean confirmed = new AtomicBoolean();
        NoticeCheckDialog dialog = new NoticeCheckDialog(null, "<p>공지</p>", "5", false, v -> confirmed.set(true));
        dialog.show(activity.getSupportFragmentManager(), "notice");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NoticePreference.isNoticeShown(activity, "5"));

        View view = dialog.requireView();
        view.findViewById(R.id.tv_do_not_see_again).performClick();
        view.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(NoticePreference.isNoticeShown(activity, "5"));
        assertTrue(confirmed.get());
        assertFalse(dialog.isAdded());
    }
}
