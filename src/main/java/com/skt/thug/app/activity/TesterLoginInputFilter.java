/*
 * InputFilter that delegates every edit to TesterLoginActivity.applyPasswordFilter. Under the
 * InputFilter contract, a null return keeps the typed text.
 */
package com.skt.thug.app.activity;

import android.text.InputFilter;
import android.text.Spanned;

public final class TesterLoginInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        return TesterLoginActivity.applyPasswordFilter(source, start, end, dest, dstart, dend);
    }
}
