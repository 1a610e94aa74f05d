/*
 * Handler.Callback that passes each Message with its bound DeleteInfoActivity to
 * handleDeleteMessage and returns that boolean as-is, which tells the Handler whether the message
 * was handled.
 */
package com.skt.thug.app.activity;

import android.os.Handler;
import android.os.Message;

public final class DeleteInfoMessageHandler implements Handler.Callback {
    public final DeleteInfoActivity activity;

    public DeleteInfoMessageHandler(DeleteInfoActivity deleteInfoActivity) {
        this.activity = deleteInfoActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return DeleteInfoActivity.handleDeleteMessage(this.activity, message);
    }
}
