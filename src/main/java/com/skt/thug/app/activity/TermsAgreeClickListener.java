/*
 * Click listener for an agreement checkbox row. It keeps the row position and Agree item from bind
 * time and passes both with the clicked view to AgreeAdapter.onCheckClick.
 */
package com.skt.thug.app.activity;

import android.view.View;

import com.skt.thug.app.volley.parameter.model.Agree;

public final class TermsAgreeClickListener implements View.OnClickListener {

    public final TermsAndConditionsAgreementActivity.AgreeAdapter adapter;

    public final Agree agree;

    public final int position;

    public TermsAgreeClickListener(TermsAndConditionsAgreementActivity.AgreeAdapter agreeAdapter, int position, Agree agree) {
        this.adapter = agreeAdapter;
        this.position = position;
        this.agree = agree;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onCheckClick(this.position, this.agree, view);
    }
}
