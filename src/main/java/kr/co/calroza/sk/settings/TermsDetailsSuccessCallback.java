package kr.co.calroza.sk.settings;

import g2.p_2;

import org.json.JSONObject;

/**
 * The terms string captured at construction is passed with the response to onTermsDetailsResponse.
 */
public final class TermsDetailsSuccessCallback implements p_2.b_2 {
    public final ServiceInfoActivity activity;

    public final String terms;

    public TermsDetailsSuccessCallback(ServiceInfoActivity activity, String terms) {
        this.activity = activity;
        this.terms = terms;
    }

    @Override
    public final void b(Object value) {
        ServiceInfoActivity.onTermsDetailsResponse(activity, terms, (JSONObject) value);
    }
}
