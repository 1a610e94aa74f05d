/*
 * Click listener for one phone-number row. It keeps the row's view holder and the outer
 * OnPhoneNumberClickListener, and on each click passes both with the clicked view to
 * PhoneNumberViewHolder.onItemViewClick.
 */
package com.skt.thug.app.activity;

import android.view.View;

public final class GuardianAuthPhoneNumberClickListener implements View.OnClickListener {

    public final GuardianAuthActivity.OnPhoneNumberClickListener listener;

    public final GuardianAuthActivity.PhoneNumberAdapter.PhoneNumberViewHolder viewHolder;

    public GuardianAuthPhoneNumberClickListener(GuardianAuthActivity.PhoneNumberAdapter.PhoneNumberViewHolder phoneNumberViewHolder, GuardianAuthActivity.OnPhoneNumberClickListener onPhoneNumberClickListener) {
        this.viewHolder = phoneNumberViewHolder;
        this.listener = onPhoneNumberClickListener;
    }

    @Override
    public final void onClick(View view) {
        // The static call receives the holder explicitly, so the row data it reads is whatever
        // that holder is bound to at click time.
        GuardianAuthActivity.PhoneNumberAdapter.PhoneNumberViewHolder.onItemViewClick(this.viewHolder, this.listener, view);
    }
}
