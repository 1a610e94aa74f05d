package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void yesNoDialogCallsTheListenerOfTheTappedButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CommonDialog dialog = new CommonDialog("제목", "내용", "아니요", v -> calls.add("no"), "예", v -> calls.add("yes"));
        dialog.show(activity.getSupportFragmentManager(), "CommonDialog");
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.requireView();
        assertEquals(View.GONE, view.findViewById(R.id.btn_confirm).getVisibility());
        view.findViewById(R.id.btn_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("no"), calls);
        assertFalse(dialog.isAdded());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CommonDialog"));
    }
}
