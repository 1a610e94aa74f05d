/*
 * Tells FaqActivity, through its static clearExpandedGroup, which ExpandableListView group has
 * just collapsed, for the activity captured at construction.
 */
package kr.co.calroza.sk.settings;

import android.widget.ExpandableListView;

public final class FaqGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public final FaqActivity activity;

    public FaqGroupCollapseListener(FaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        FaqActivity.clearExpandedGroup(activity, groupPosition);
    }
}
