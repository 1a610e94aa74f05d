/*
 * Turns a Play services task cancellation into a call to PushTokenGetWorker.onLatchReleased with
 * the latch captured at construction; the listener keeps no other state.
 */
package com.skt.thug.app.worker;

import com.google.android.gms.tasks.OnCanceledListener;

import java.util.concurrent.CountDownLatch;

public final class GetCompleteListener implements OnCanceledListener {
    public final CountDownLatch latch;

    public GetCompleteListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        PushTokenGetWorker.onLatchReleased(this.latch);
    }
}
