package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.db.FilterDaoFactory;
import kr.co.calroza.sk.R;
import testsupport.SetupUser;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SelfCertificationActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void childWithSim() {
        SetupUser.readableSimNumber();
        AppPrefs.getInstance(context).setApiToken(server.stub.state.get("apiToken").getAsString());
        AppPrefs.getInstance(context).setChildSeq(7);
    }

    private Activity certify(String birthday) {
        Activity activity = Robolectric.buildActivity(SelfCertificationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_birthday)).setText(birthday);
        activity.findViewById(R.id.btn_next).performClick();
        return activity;
    }

    @Test
    public void theRightBirthdayCertifiesAndStoresTodaysUsage() {
        Activity activity = certify("120315");
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(CommonDataPreference.getSelfCertification(context));
        SQLiteDatabase db = FilterDaoFactory.getInstance(context).getBlockDao(context).getDatabase();
        try (Cursor c = db.rawQuery("SELECT PACKAGE_NAME, START_DTTM FROM APP_USAGE_LOG WHERE PACKAGE_NAME = ?",
                new String[]{"com.example.game"})) {
            assertTrue(c.moveToFirst());
            Calendar stored = Calendar.getInstance();
            stored.setTimeInMillis(c.getLong(1));
            // Stored on today's date, in today's month.
            assertEquals(Calendar.getInstance().get(Calendar.MONTH), stored.get(Calendar.MONTH));
            assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), stored.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Test
    public void aWrongBirthdayIsRefused() {
        SelfCertificationActivity activity = (SelfCertificationActivity) certify("990101");
        // The server's refusal is shown in the screen's dialog; the screen stays.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
        assertFalse(activity.isFinishing());
        assertFalse(CommonDataPreference.getSelfCertification(context));
    }
}
