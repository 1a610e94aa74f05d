/*
 * On click, calls the static PaymentBlockView.onCloseClicked with the block view and Context
 * captured at construction, plus the view that was clicked.
 */
package kr.co.calroza.sk.payment;

import android.content.Context;
import android.view.View;

public final class PaymentClickListener implements View.OnClickListener {
    public final PaymentBlockView blockView;
    public final Context context;

    public PaymentClickListener(PaymentBlockView blockView, Context context) {
        this.blockView = blockView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        PaymentBlockView.onCloseClicked(blockView, context, view);
    }
}
