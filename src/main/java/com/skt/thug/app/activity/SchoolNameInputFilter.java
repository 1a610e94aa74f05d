/*
 * Input filter bound to one TodayMealRegisterActivity that delegates each call, activity first, to
 * the static filterEmoticon and returns its result as the text to insert.
 */
package com.skt.thug.app.activity;

import android.text.InputFilter;
import android.text.Spanned;

public final class SchoolNameInputFilter implements InputFilter {
    public final TodayMealRegisterActivity activity;

    public SchoolNameInputFilter(TodayMealRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return TodayMealRegisterActivity.filterEmoticon(activity, source, start, end, dest, dstart, dend);
    }
}
