/*
 * Stateless input filter that delegates each call, arguments unchanged, to
 * GuardianAuthActivity.filterDigitsOnly and returns that result as the replacement text.
 */
package com.skt.thug.app.activity;

import android.text.InputFilter;
import android.text.Spanned;

public final class GuardianAuthInputFilter implements InputFilter {
    public GuardianAuthInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return GuardianAuthActivity.filterDigitsOnly(source, start, end, dest, dstart, dend);
    }
}
