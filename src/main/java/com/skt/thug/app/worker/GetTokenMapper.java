/*
 * Acts as a Function1 that casts its argument to String and passes it, with the stored latch, to
 * PushTokenGetWorker.onTokenResult, returning that method's result. An argument that is not a
 * String throws ClassCastException.
 */
package com.skt.thug.app.worker;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

public final class GetTokenMapper implements Function1 {
    public final CountDownLatch latch;

    public GetTokenMapper(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return PushTokenGetWorker.onTokenResult(this.latch, (String) obj);
    }
}
