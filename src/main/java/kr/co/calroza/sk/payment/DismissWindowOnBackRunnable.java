/*
 * Wraps PaymentBlockView.dismissWindowOnBack in a Runnable, fixing the block view and Context at
 * construction so whoever runs it needs no arguments.
 */
package kr.co.calroza.sk.payment;

import android.content.Context;

public final class DismissWindowOnBackRunnable implements Runnable {
    public final PaymentBlockView blockView;
    public final Context context;

    public DismissWindowOnBackRunnable(PaymentBlockView blockView, Context context) {
        this.blockView = blockView;
        this.context = context;
    }

    @Override
    public final void run() {
        PaymentBlockView.dismissWindowOnBack(blockView, context);
    }
}
