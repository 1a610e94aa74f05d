package kr.co.calroza.sk.settings;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Returns the activity's dispatchGroupClick result; for ExpandableListView, true consumes the click and
 * suppresses the default expand or collapse.
 */
public final class NoticeGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final NoticeActivity activity;

    public NoticeGroupClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return activity.dispatchGroupClick(groupPosition);
    }
}
