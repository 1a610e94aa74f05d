/*
 * Forwards the completed Task to PushTokenDeleteWorker.onTaskFailure with the stored latch,
 * whatever its outcome; OnCompleteListener fires on success, failure and cancellation alike, so
 * that static method receives every ending.
 */
package com.skt.thug.app.worker;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class DeleteTaskListener implements OnCompleteListener {
    public final CountDownLatch latch;

    public DeleteTaskListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        PushTokenDeleteWorker.onTaskFailure(this.latch, task);
    }
}
