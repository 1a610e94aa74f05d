/*
 * Hands a successful task's untyped result to PushTokenGetWorker.onTaskResult together with the
 * Function1 stored at construction; the listener does nothing else with the result.
 */
package com.skt.thug.app.worker;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class GetSuccessListener implements OnSuccessListener {
    public final Function1 handler;

    public GetSuccessListener(Function1 responseMapper) {
        this.handler = responseMapper;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        PushTokenGetWorker.onTaskResult(this.handler, obj);
    }
}
