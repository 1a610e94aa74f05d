package com.skt.thug.app.worker;

import java.util.concurrent.CountDownLatch;

import k9.l_2;

/**
 * Casts the task value to String; any other type throws ClassCastException here.
 */
public final class GetTokenMapper implements l_2 {
    public final CountDownLatch latch;

    public GetTokenMapper(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // k9.l_2
    public final Object i(Object obj) {
        return PushTokenGetWorker.onTokenResult(this.latch, (String) obj);
    }
}
