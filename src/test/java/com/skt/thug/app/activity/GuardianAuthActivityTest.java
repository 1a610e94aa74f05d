package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.SecurePrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.calroza.sk.R;
import testsupport.FakeAndroidKeyStore;
import testsupport.SetupUser;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class GuardianAuthActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void childWithSim() throws Exception {
        FakeAndroidKeyStore.install();
        SetupUser.readableSimNumber();
        AppPrefs.getInstance(context).setApiToken(server.stub.state.get("apiToken").getAsString());
        AppPrefs.getInstance(context).setChildSeq(7);
    }

    /** Opens the screen, agrees, asks for the code to the listed number and enters the given one. */
    private GuardianAuthActivity enterCode(String code) {
        GuardianAuthActivity activity = Robolectric.buildActivity(GuardianAuthActivity.class).setup().get();
        RecyclerView numbers = activity.findViewById(R.id.tv_phone_number);
        await(() -> numbers.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.iv_legal_agree).performClick();
        activity.findViewById(R.id.btn_get_auth_code).performClick();
        View codeInput = activity.findViewById(R.id.et_auth_code);
        await(() -> codeInput.getVisibility() == View.VISIBLE);

        ((EditText) codeInput).setText(code);
        activity.findViewById(R.id.btn_next).performClick();
        return activity;
    }

    @Test
    public void theRightCodeRegistersAndStoresTheGuardian() {
        Activity activity = enterCode(server.stub.state.getAsJsonObject("guardian").get("authCode").getAsString());
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("01098765432", SecurePrefs.getGuardianPhoneNumber(context));
        assertEquals(1, AppPrefs.getInstance(context).getInitialSettingCompleteLevel());
        assertEquals(3, AppPrefs.getInstance(context).getGuardianSeq());
        assertTrue(server.stub.child().get("guardianRegistered").getAsBoolean());
    }

    @Test
    public void aWrongCodeIsRefusedAndClearedForAnotherTry() {
        server.stub.child().addProperty("guardianRegistered", false);
        GuardianAuthActivity activity = enterCode("000000");
        EditText codeInput = activity.findViewById(R.id.et_auth_code);
        await(() -> codeInput.getText().length() == 0);

        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.btn_get_auth_code).isEnabled());
        assertEquals(0, AppPrefs.getInstance(context).getInitialSettingCompleteLevel());
        assertFalse(server.stub.child().get("guardianRegistered").getAsBoolean());
    }

    @Test
    public void aRefusedCodeRequestLetsTheChildAskAgain() {
        GuardianAuthActivity activity = Robolectric.buildActivity(GuardianAuthActivity.class).setup().get();
        RecyclerView numbers = activity.findViewById(R.id.tv_phone_number);
        await(() -> numbers.getAdapter().getItemCount() == 1);
        server.stub.state.getAsJsonObject("guardian").addProperty("phoneNumber", "01011112222");

        activity.findViewById(R.id.iv_legal_agree).performClick();
        View getCode = activity.findViewById(R.id.btn_get_auth_code);
        getCode.performClick();
        assertFalse(getCode.isEnabled());

        await(getCode::isEnabled);
        assertEquals(View.GONE, activity.findViewById(R.id.et_auth_code).getVisibility());
    }
}
