/*
 * Reports each ExpandableListView group expansion to the static FaqActivity.expandGroup, passing
 * the activity captured at construction and the group position.
 */
package kr.co.calroza.sk.settings;

import android.widget.ExpandableListView;

public final class FaqGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final FaqActivity activity;

    public FaqGroupExpandListener(FaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        FaqActivity.expandGroup(activity, groupPosition);
    }
}
