/*
 * Wraps the static PaymentBlockView.dismissWindow in a Runnable, binding the block view and
 * Context at construction so the call can be deferred.
 */
package kr.co.calroza.sk.payment;

import android.content.Context;

public final class DismissWindowRunnable implements Runnable {
    public final PaymentBlockView blockView;
    public final Context context;

    public DismissWindowRunnable(PaymentBlockView blockView, Context context) {
        this.blockView = blockView;
        this.context = context;
    }

    @Override
    public final void run() {
        PaymentBlockView.dismissWindow(blockView, context);
    }
}
