/*
 * A Gson type token for GetTermsResponse, whose getType() lets onGetAgreesResponse parse the
 * getAgrees reply into that class.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.GetTermsResponse;

final class GetTermsTypeToken extends TypeToken<GetTermsResponse> {
    final TermsAndConditionsAgreementActivity activity;

    GetTermsTypeToken(TermsAndConditionsAgreementActivity activity) {
        this.activity = activity;
    }
}
