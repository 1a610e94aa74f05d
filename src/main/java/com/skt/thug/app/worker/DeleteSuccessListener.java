/*
 * Passes a successful task's untyped result object to PushTokenDeleteWorker.setTaskResult along
 * with the Function1 supplied at construction; the listener does nothing else with the result
 * itself.
 */
package com.skt.thug.app.worker;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class DeleteSuccessListener implements OnSuccessListener {
    public final Function1 handler;

    public DeleteSuccessListener(Function1 responseMapper) {
        this.handler = responseMapper;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        PushTokenDeleteWorker.setTaskResult(this.handler, obj);
    }
}
