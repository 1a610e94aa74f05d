package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.calroza.sk.R;
import testsupport.FakeAndroidKeyStore;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TesterLoginActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void keyStore() throws Exception {
        FakeAndroidKeyStore.install();
    }

    private TesterLoginActivity openFromTheGuide() {
        Activity guide = Robolectric.buildActivity(EightOrLessGuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_tester_login).performClick();
        Intent opened = shadowOf(guide).getNextStartedActivity();
        assertEquals(TesterLoginActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(TesterLoginActivity.class, opened).setup().get();
    }

    /** The dialog's title, as the screen would read it (the dialog keeps words together with no-break spaces). */
    private static String title(DialogFragment dialog) {
        return ((TextView) dialog.requireDialog().findViewById(R.id.tv_title)).getText().toString().replace('\u00A0', ' ');
    }

    private DialogFragment login(TesterLoginActivity activity, String id, String password) {
        ((EditText) activity.findViewById(R.id.et_id)).setText(id);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
    }

    @Test
    public void aTesterSignsInAndTheAppRestarts() {
        TesterLoginActivity activity = openFromTheGuide();
        DialogFragment dialog = login(activity, "tester1", "pass1234");
        assertEquals(activity.getString(R.string.tester_login_success_title), title(dialog));

        dialog.requireDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        TesterLoginActivity activity = openFromTheGuide();
        DialogFragment dialog = login(activity, "tester1", "wrong");
        assertEquals(activity.getString(R.string.launch_title_4001), title(dialog));
    }
}
