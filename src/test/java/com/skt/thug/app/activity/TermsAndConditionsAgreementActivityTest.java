package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.calroza.sk.R;
import testsupport.SetupUser;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsAgreementActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedInChild() {
        SetupUser.readableSimNumber();
        AppPrefs.getInstance(context).setApiToken(server.stub.state.get("apiToken").getAsString());
    }

    private TermsAndConditionsAgreementActivity loaded() {
        TermsAndConditionsAgreementActivity activity =
                Robolectric.buildActivity(TermsAndConditionsAgreementActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_agree);
        // The two rows, and the legal representative's terms stored for the guardian screen.
        await(() -> list.getAdapter().getCount() == 2
                && !CommonDataPreference.getLegalRepresentativeMessage(context).isEmpty());
        return activity;
    }

    @Test
    public void agreeingToAllSavesTheAgreementsAndStoresTheGuardiansTerms() {
        TermsAndConditionsAgreementActivity activity = loaded();
        assertEquals("법정대리인 동의", CommonDataPreference.getLegalRepresentativeTitle(context));
        assertTrue(CommonDataPreference.getLegalRepresentativeMessage(context).contains("법정대리인의 동의"));

        activity.findViewById(R.id.ib_agree_all).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonArray agreed = server.stub.list("agreed");
        assertEquals(2, agreed.size());
        assertTrue(agreed.contains(new com.google.gson.JsonPrimitive(5)));
        assertTrue(agreed.contains(new com.google.gson.JsonPrimitive(9)));
    }

    @Test
    public void aRequiredAgreementLeftOutKeepsTheScreen() {
        TermsAndConditionsAgreementActivity activity = loaded();
        ListView list = activity.findViewById(R.id.lv_agree);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.ib_check).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(activity.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
        assertEquals(0, server.stub.list("agreed").size());
    }

    @Test
    public void aRowsFullTextOpensTheViewerWithItsVersions() {
        TermsAndConditionsAgreementActivity activity = loaded();
        ListView list = activity.findViewById(R.id.lv_agree);
        shadowOf(list).populateItems();
        list.getChildAt(1).findViewById(R.id.ll_full_text).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsAndConditionsViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("개인정보 수집 및 이용 동의", opened.getStringExtra("title"));
        TermsAndConditionsViewActivity viewer = Robolectric.buildActivity(TermsAndConditionsViewActivity.class, opened).setup().get();
        assertFalse(viewer.isFinishing());
    }
}
