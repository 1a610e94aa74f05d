/*
 * Handler.Callback bound to one MainSelfFragment; its handled flag is whatever
 * handleSelfLockMessage returns for that fragment and the message.
 */
package kr.co.calroza.sk.main.fragment;

import android.os.Handler;
import android.os.Message;

public final class MainSelfLockMessageCallback implements Handler.Callback {
    public final MainSelfFragment target;

    public MainSelfLockMessageCallback(MainSelfFragment mainSelfFragment) {
        this.target = mainSelfFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return MainSelfFragment.handleSelfLockMessage(this.target, message);
    }
}
