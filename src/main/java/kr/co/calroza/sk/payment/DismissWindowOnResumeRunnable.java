/*
 * Packages the static PaymentBlockView.dismissWindowOnResume call as a Runnable, with the block
 * view and Context bound at construction for a later run.
 */
package kr.co.calroza.sk.payment;

import android.content.Context;

public final class DismissWindowOnResumeRunnable implements Runnable {
    public final PaymentBlockView blockView;
    public final Context context;

    public DismissWindowOnResumeRunnable(PaymentBlockView blockView, Context context) {
        this.blockView = blockView;
        this.context = context;
    }

    @Override
    public final void run() {
        PaymentBlockView.dismissWindowOnResume(blockView, context);
    }
}
