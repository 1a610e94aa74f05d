/*
 * Forwards each completed Task to PushTokenGetWorker.onTokenTask, whether it succeeded, failed or
 * was cancelled, along with the worker and latch bound at construction. OnCompleteListener fires
 * for every ending, so that static method sees all outcomes.
 */
package com.skt.thug.app.worker;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class GetTaskListener implements OnCompleteListener {
    public final PushTokenGetWorker getWorker;
    public final CountDownLatch latch;

    public GetTaskListener(PushTokenGetWorker getWorker, CountDownLatch latch) {
        this.getWorker = getWorker;
        this.latch = latch;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        PushTokenGetWorker.onTokenTask(this.getWorker, this.latch, task);
    }
}
