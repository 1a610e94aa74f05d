package com.skt.thug.app.worker;

import java.util.concurrent.CountDownLatch;

import k9.l_2;

/**
 * Carries the worker and latch into the static continuation, which receives the task's Void
 * result.
 */
public final class DeleteTokenHandler implements l_2 {
    public final PushTokenDeleteWorker deleteWorker;
    public final CountDownLatch latch;

    public DeleteTokenHandler(PushTokenDeleteWorker deleteWorker, CountDownLatch latch) {
        this.deleteWorker = deleteWorker;
        this.latch = latch;
    }

    @Override // k9.l_2
    public final Object i(Object obj) {
        return PushTokenDeleteWorker.continueAfterDelete(this.deleteWorker, this.latch, (Void) obj);
    }
}
