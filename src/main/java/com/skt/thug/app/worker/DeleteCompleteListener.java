/*
 * Forwards a Play services task cancellation to PushTokenDeleteWorker.onTaskSuccess, passing the
 * latch captured at construction; the listener holds no other state.
 */
package com.skt.thug.app.worker;

import com.google.android.gms.tasks.OnCanceledListener;

import java.util.concurrent.CountDownLatch;

public final class DeleteCompleteListener implements OnCanceledListener {
    public final CountDownLatch latch;

    public DeleteCompleteListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        PushTokenDeleteWorker.onTaskSuccess(this.latch);
    }
}
