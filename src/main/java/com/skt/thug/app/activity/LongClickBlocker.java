/*
 * Stateless long-click listener whose consumed-or-not answer comes from
 * PersonalInformationUsageHistoryActivity.shouldAllowLongClick.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class LongClickBlocker implements View.OnLongClickListener {
    public LongClickBlocker() {
    }

    @Override
    public boolean onLongClick(View v) {
        return PersonalInformationUsageHistoryActivity.shouldAllowLongClick(v);
    }
}
