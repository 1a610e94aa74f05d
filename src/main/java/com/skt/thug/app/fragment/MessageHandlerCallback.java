/*
 * Handler callback that hands each message, with its stored fragment, to
 * ScheduleDailyFragment2.handleReloadMessage and returns that result; a true return tells the
 * Handler the message is handled.
 */
package com.skt.thug.app.fragment;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback implements Handler.Callback {
    public final ScheduleDailyFragment2 fragment;

    public MessageHandlerCallback(ScheduleDailyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return ScheduleDailyFragment2.handleReloadMessage(this.fragment, message);
    }
}
