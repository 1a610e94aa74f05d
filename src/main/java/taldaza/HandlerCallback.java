/*
 * Main-looper callback that hands each message to UrlBlocker.resetPending and reports it as not
 * handled.
 */
package taldaza;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallback implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message msg) {
        return UrlBlocker.resetPending(msg);
    }
}
