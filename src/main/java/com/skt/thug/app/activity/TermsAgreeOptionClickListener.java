/*
 * Click listener for an agreement row title. It carries the view holder, row position and Agree
 * item captured at bind time, and hands all three with the clicked view to
 * AgreeAdapter.onTitleClick. The holder lets the adapter act on that row's views directly.
 */
package com.skt.thug.app.activity;

import android.view.View;

import com.skt.thug.app.volley.parameter.model.Agree;

public final class TermsAgreeOptionClickListener implements View.OnClickListener {

    public final TermsAndConditionsAgreementActivity.AgreeAdapter adapter;

    public final Agree agree;

    public final int position;

    public final TermsAndConditionsAgreementActivity.AgreeAdapter.ViewHolder viewHolder;

    public TermsAgreeOptionClickListener(TermsAndConditionsAgreementActivity.AgreeAdapter agreeAdapter, TermsAndConditionsAgreementActivity.AgreeAdapter.ViewHolder viewHolder, int position, Agree agree) {
        this.adapter = agreeAdapter;
        this.viewHolder = viewHolder;
        this.position = position;
        this.agree = agree;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onTitleClick(this.viewHolder, this.position, this.agree, view);
    }
}
