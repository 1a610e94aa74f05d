/*
 * Handler.Callback that delegates each message to LaunchActivity.onHandlerMessage on the captured
 * activity.
 */
package com.skt.thug.app.activity;

import android.os.Handler;
import android.os.Message;

public final class LaunchMessageHandler implements Handler.Callback {
    public final LaunchActivity activity;

    public LaunchMessageHandler(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true tells the Handler the message is handled, which skips the Handler's own
        // handleMessage.
        return activity.onHandlerMessage(msg);
    }
}
