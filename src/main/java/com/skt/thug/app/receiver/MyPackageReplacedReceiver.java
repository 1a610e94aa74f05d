/*
 * After the app's own package is replaced, asks LockManager's controller to refresh the weekly
 * lock state so it is applied again by the new install.
 */
package com.skt.thug.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.skt.thug.app.lock.LockManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 업데이트 시 메시지 수신
 */
public final class MyPackageReplacedReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        // 수신
        if (Intrinsics.areEqual(intent == null ? null :intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED") && context != null) {
            try {
                // Any exception is swallowed, so a failed refresh cannot crash the broadcast
                // delivery.
                LockManager.controller.refreshLockWeek(context);
            } catch (Exception ignored) {
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
