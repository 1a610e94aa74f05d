/*
 * Gson type token subclass that captures GetLegalRepPhoneNumberResponse, which
 * handleLegalRepResponse uses to parse the phone-number list; it keeps the creating activity.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.GetLegalRepPhoneNumberResponse;

class LegalRepPhoneNumberTypeToken extends TypeToken<GetLegalRepPhoneNumberResponse> {
    final GuardianAuthActivity activity;

    LegalRepPhoneNumberTypeToken(GuardianAuthActivity activity) {
        this.activity = activity;
    }
}
