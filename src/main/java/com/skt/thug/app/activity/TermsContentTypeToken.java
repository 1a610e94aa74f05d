/*
 * A Gson type token for GetTermsDetailsResponse; onTermsDetailsResponse parses the full-text reply
 * with it before opening the terms view.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.GetTermsDetailsResponse;

final class TermsContentTypeToken extends TypeToken<GetTermsDetailsResponse> {
    final TermsAndConditionsAgreementActivity activity;

    TermsContentTypeToken(TermsAndConditionsAgreementActivity activity) {
        this.activity = activity;
    }
}
