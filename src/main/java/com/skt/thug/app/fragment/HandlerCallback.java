/*
 * Lets a Handler deliver its messages to ScheduleDailyFragment.handleRefreshMessage. The boolean
 * returned there becomes this callback's result, and true tells the Handler the message is fully
 * handled.
 */
package com.skt.thug.app.fragment;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallback implements Handler.Callback {
    public final ScheduleDailyFragment fragment;

    public HandlerCallback(ScheduleDailyFragment scheduleDailyFragment) {
        this.fragment = scheduleDailyFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return ScheduleDailyFragment.handleRefreshMessage(this.fragment, message);
    }
}
