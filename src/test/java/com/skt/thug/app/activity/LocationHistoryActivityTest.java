package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.skt.thug.app.preference.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.Constants;
import kr.co.calroza.sk.R;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LocationHistoryActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private LocationHistoryActivity start(int guardianSeq) {
        AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setApiToken(server.stub.state.get("apiToken").getAsString());
        prefs.setGuardianSeq(guardianSeq);
        return Robolectric.buildActivity(LocationHistoryActivity.class).setup().get();
    }

    /** The message of the dialog the screen shows (CommonDialog keeps its lines from breaking at spaces). */
    private static String commonDialogText(LocationHistoryActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        return ((TextView) dialog.requireView().findViewById(R.id.tv_content)).getText().toString().replace('\u00A0', ' ');
    }

    @Test
    public void loadsTheFirstPageAndTheNextOnLoadMore() {
        JsonArray rows = server.stub.list("locationHistory");
        for (int i = rows.size(); i < 25; i++) {
            JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
            row.addProperty("time", 1765760400000L - i * 60000L);
            rows.add(row);
        }

        LocationHistoryActivity activity = start(3);
        RecyclerView list = activity.findViewById(R.id.rv_location);
        await(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(Constants.VIEW_TYPE_LOAD_MORE, list.getAdapter().getItemViewType(20));
        shadowOf(Looper.getMainLooper()).idle();
        TextView firstMessage = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message);
        assertEquals(rows.get(0).getAsJsonObject().get("message").getAsString(), firstMessage.getText().toString());

        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(20).itemView.performClick();

        await(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(0, list.getAdapter().getItemViewType(24));
    }

    @Test
    public void serverErrorShowsItsMessage() {
        LocationHistoryActivity activity = start(99);

        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
        assertEquals(activity.getString(R.string.api_status_code_3000), commonDialogText(activity));
    }

    @Test
    public void noNetworkShowsTheUnknownErrorMessage() {
        server.stub.stop();
        LocationHistoryActivity activity = start(3);

        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
        assertEquals(activity.getString(R.string.api_status_code_unknown), commonDialogText(activity));
    }
}
