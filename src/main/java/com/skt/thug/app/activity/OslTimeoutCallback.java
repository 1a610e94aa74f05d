/*
 * Handler callback that returns OSLActivity.dispatchTimeoutMessage's answer for each message; true
 * tells the Handler to skip its own handleMessage.
 */
package com.skt.thug.app.activity;

import android.os.Handler;
import android.os.Message;

public final class OslTimeoutCallback implements Handler.Callback {
    public final OSLActivity activity;

    public OslTimeoutCallback(OSLActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return OSLActivity.dispatchTimeoutMessage(activity, msg);
    }
}
