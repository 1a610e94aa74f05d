package kr.co.calroza.sk.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @Test
    public void opensOneAnswerAtATime() {
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.elv_list);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        list.performItemClick(null, 0, 0);
        assertTrue(list.isGroupExpanded(0));

        // Group 0's answer now stands at flat position 1, so group 1 is at 2.
        list.performItemClick(null, 2, 1);
        assertTrue(list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(0));
        assertEquals(activity.getResources().getStringArray(R.array.faq_answers)[1],
                ((Map<?, ?>) list.getExpandableListAdapter().getChild(1, 0)).get("text"));

        // Tapping the open question closes it; the next one opened closes nothing else.
        list.performItemClick(null, 1, 1);
        assertFalse(list.isGroupExpanded(1));
        list.performItemClick(null, 2, 2);
        assertTrue(list.isGroupExpanded(2));
        assertFalse(list.isGroupExpanded(0));
    }
}
