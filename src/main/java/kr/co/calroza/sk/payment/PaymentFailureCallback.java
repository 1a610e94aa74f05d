package kr.co.calroza.sk.payment;

import g2.p_2;
import g2.u_2;

/**
 * Stateless failure callback; passes the error to ignoreResultStatic.
 */
public final class PaymentFailureCallback implements p_2.a_2 {
    @Override
    public final void a(u_2 error) {
        PaymentBlockView.ignoreResultStatic(error);
    }
}
