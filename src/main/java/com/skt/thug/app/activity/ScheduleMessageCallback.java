/*
 * Handler callback that returns ScheduleActivity.handleMessage2's result for each message, so that
 * method decides whether the Handler's own handling is skipped.
 */
package com.skt.thug.app.activity;

import android.os.Handler;
import android.os.Message;

public final class ScheduleMessageCallback implements Handler.Callback {
    public final ScheduleActivity activity;

    public ScheduleMessageCallback(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return ScheduleActivity.handleMessage2(activity, msg);
    }
}
