/*
 * Handler.Callback bound to one TodayFragment; its handled flag is whatever bridgeHandleMessage
 * returns for that fragment and the message.
 */
package kr.co.calroza.sk.main.fragment;

import android.os.Handler;
import android.os.Message;

public final class RefreshMessageCallback implements Handler.Callback {
    public final TodayFragment target;

    public RefreshMessageCallback(TodayFragment todayFragment) {
        this.target = todayFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return TodayFragment.bridgeHandleMessage(this.target, message);
    }
}
