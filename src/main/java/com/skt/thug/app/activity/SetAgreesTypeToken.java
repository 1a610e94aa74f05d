/*
 * A Gson type token for SetAgreesResponse; onSetAgreesResponse parses the setAgrees reply with its
 * getType() before reading the result flag.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.SetAgreesResponse;

final class SetAgreesTypeToken extends TypeToken<SetAgreesResponse> {
    final TermsAndConditionsAgreementActivity activity;

    SetAgreesTypeToken(TermsAndConditionsAgreementActivity activity) {
        this.activity = activity;
    }
}
