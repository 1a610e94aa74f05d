/*
 * Packages a call to the static PaymentBlockView.dismissWindowFromSetup as a Runnable, binding the
 * block view and Context at construction so the call can run later.
 */
package kr.co.calroza.sk.payment;

import android.content.Context;

public final class DismissWindowFromSetupRunnable implements Runnable {
    public final PaymentBlockView blockView;
    public final Context context;

    public DismissWindowFromSetupRunnable(PaymentBlockView blockView, Context context) {
        this.blockView = blockView;
        this.context = context;
    }

    @Override
    public final void run() {
        PaymentBlockView.dismissWindowFromSetup(blockView, context);
    }
}
