package kr.co.calroza.sk.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.skt.thug.app.preference.NoticePreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.co.calroza.sk.R;
import stubserver.StubServer;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private static ExpandableListView list(NoticeActivity activity) {
        return activity.findViewById(R.id.elv_list);
    }

    @Test
    public void listsNoticesAndExpandsATappedOneWithItsContent() {
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ExpandableListView list = list(activity);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2);

        list.performItemClick(null, 1, 1);
        await(() -> list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(0));

        // The host's part: the child's WebView finishes its blank page, and the notice HTML follows.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = list.findViewById(R.id.wv_notice);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        assertEquals("<p>12월 20일 새벽에 점검합니다.</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void newBadgeShowsUntilTheBoardIsLeft() {
        ActivityController<NoticeActivity> first = Robolectric.buildActivity(NoticeActivity.class).setup();
        await(() -> list(first.get()).getExpandableListAdapter().getGroupCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list(first.get()).getChildAt(0).findViewById(R.id.tv_new).getVisibility());

        first.pause().stop().destroy();
        await(() -> NoticePreference.isNoticeListSeqShown(context, "1") && NoticePreference.isNoticeListSeqShown(context, "2"));

        NoticeActivity second = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        await(() -> list(second).getExpandableListAdapter().getGroupCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list(second).getChildAt(0).findViewById(R.id.tv_new).getVisibility());
    }

    @Test
    public void serverErrorOnTheListShowsTheErrorDialog() {
        server.stub.route("notice", call -> new StubServer.Reply("0", "{}", 500));

        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();

        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
        assertEquals(0, list(activity).getExpandableListAdapter().getGroupCount());
    }
}
