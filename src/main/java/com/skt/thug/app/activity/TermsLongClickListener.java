/*
 * Stateless long-click listener that returns alwaysAllow's boolean directly; on Android, true
 * marks the long click as consumed.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class TermsLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return TermsAndConditionsViewActivity.alwaysAllow(view);
    }
}
