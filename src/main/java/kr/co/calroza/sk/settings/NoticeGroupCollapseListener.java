/*
 * Connects an ExpandableListView collapse event to NoticeActivity, keeping the activity reference
 * from construction so the static closeItemAt can act on that instance.
 */
package kr.co.calroza.sk.settings;

import android.widget.ExpandableListView;

/**
 * Passes the collapsed group position to NoticeActivity.closeItemAt.
 */
public final class NoticeGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public final NoticeActivity activity;

    public NoticeGroupCollapseListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        NoticeActivity.closeItemAt(activity, groupPosition);
    }
}
