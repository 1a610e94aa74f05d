/*
 * Stateless Handler.Callback whose handled flag is whatever MainV2Activity.ignoreMessage returns
 * for the message.
 */
package kr.co.calroza.sk.main;

import android.os.Handler;
import android.os.Message;

public final class MainMessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        return MainV2Activity.ignoreMessage(message);
    }
}
