package kr.co.calroza.sk.settings;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The terms string captured at construction is passed with the response to handleTermsDetailsResponse.
 */
public final class TermsDetailsSuccessCallback implements Response.Listener<JSONObject> {
    public final ServiceInfoActivity activity;

    public final String terms;

    public TermsDetailsSuccessCallback(ServiceInfoActivity activity, String terms) {
        this.activity = activity;
        this.terms = terms;
    }

    @Override
    public final void onResponse(JSONObject value) {
        ServiceInfoActivity.handleTermsDetailsResponse(activity, terms, value);
    }
}
