/*
 * Routes a Play services task failure, with its exception, to PushTokenGetWorker.onTaskError along
 * with the latch given at construction, leaving all handling to that static method.
 */
package com.skt.thug.app.worker;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.CountDownLatch;

public final class GetFailureListener implements OnFailureListener {
    public final CountDownLatch latch;

    public GetFailureListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        PushTokenGetWorker.onTaskError(this.latch, exc);
    }
}
