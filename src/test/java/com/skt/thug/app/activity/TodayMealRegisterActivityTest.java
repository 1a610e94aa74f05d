package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.calroza.sk.R;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TodayMealRegisterActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private TodayMealRegisterActivity search(String name) {
        AppPrefs.getInstance(context).setApiToken("token-1");
        TodayMealRegisterActivity activity = Robolectric.buildActivity(TodayMealRegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        activity.findViewById(R.id.btn_search).performClick();
        return activity;
    }

    @Test
    public void schoolFoundThroughNeisIsRegisteredUnderTheNamesItsReadersUse() {
        TodayMealRegisterActivity activity = search("서울중앙");
        RecyclerView list = activity.findViewById(R.id.rv_school);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("서울중앙초등학교", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btn_select).performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("B10", CommonDataPreference.getTodayMealEducationOfficeCode(context));
        assertEquals("7010536", CommonDataPreference.getTodayMealStandardSchoolCode(context));
        assertEquals("서울중앙초등학교", CommonDataPreference.getTodayMealSchoolName(context));
        assertEquals("서울중앙초등학교", server.stub.child().getAsJsonObject("school").get("schoolName").getAsString());
    }

    @Test
    public void searchIsOffUntilANameIsTypedAndAnUnreachableServerShowsTheError() {
        TodayMealRegisterActivity activity = Robolectric.buildActivity(TodayMealRegisterActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.btn_search).isEnabled());

        server.stub.stop();
        TodayMealRegisterActivity failed = search("서울중앙");
        assertTrue(failed.findViewById(R.id.btn_search).isEnabled());
        await(() -> failed.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
        assertEquals(0, ((RecyclerView) failed.findViewById(R.id.rv_school)).getAdapter().getItemCount());
    }
}
