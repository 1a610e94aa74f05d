/*
 * Acts as a Function1 that casts its argument to Void and hands it to
 * PushTokenDeleteWorker.continueAfterDelete, together with the worker and latch fixed at
 * construction, returning whatever that method returns.
 */
package com.skt.thug.app.worker;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

public final class DeleteTokenHandler implements Function1 {
    public final PushTokenDeleteWorker deleteWorker;
    public final CountDownLatch latch;

    public DeleteTokenHandler(PushTokenDeleteWorker deleteWorker, CountDownLatch latch) {
        this.deleteWorker = deleteWorker;
        this.latch = latch;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return PushTokenDeleteWorker.continueAfterDelete(this.deleteWorker, this.latch, (Void) obj);
    }
}
