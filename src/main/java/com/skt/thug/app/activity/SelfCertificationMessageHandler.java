/*
 * Handler.Callback that delegates each message to the static
 * SelfCertificationActivity.handleMessage with the captured activity.
 */
package com.skt.thug.app.activity;

import android.os.Handler;
import android.os.Message;

public final class SelfCertificationMessageHandler implements Handler.Callback {

    public final SelfCertificationActivity activity;

    public SelfCertificationMessageHandler(SelfCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks the message handled, which skips the Handler's own handleMessage.
        return SelfCertificationActivity.handleMessage(activity, msg);
    }
}
