/*
 * LiveData observer that casts each new value to Integer and passes it, with its stored fragment,
 * to ScheduleDailyFragment2.handleSavedChange; a null value is passed on as null.
 */
package com.skt.thug.app.fragment;

import androidx.lifecycle.Observer;

public final class PositionObserver implements Observer {
    public final ScheduleDailyFragment2 fragment;

    public PositionObserver(ScheduleDailyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ScheduleDailyFragment2.handleSavedChange(this.fragment, (Integer) value);
    }
}
