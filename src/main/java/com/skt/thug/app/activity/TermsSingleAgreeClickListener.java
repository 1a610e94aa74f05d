/*
 * Click listener bound to one Agree item; each click passes that item and the clicked view to
 * AgreeAdapter.onFullTextClick.
 */
package com.skt.thug.app.activity;

import android.view.View;

import com.skt.thug.app.volley.parameter.model.Agree;

public final class TermsSingleAgreeClickListener implements View.OnClickListener {

    public final TermsAndConditionsAgreementActivity.AgreeAdapter adapter;

    public final Agree agree;

    public TermsSingleAgreeClickListener(TermsAndConditionsAgreementActivity.AgreeAdapter agreeAdapter, Agree agree) {
        this.adapter = agreeAdapter;
        this.agree = agree;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onFullTextClick(this.agree, view);
    }
}
