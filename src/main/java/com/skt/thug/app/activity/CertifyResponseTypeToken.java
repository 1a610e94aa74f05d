/*
 * Gson type token that makes CertifyOneSelfByBirthdayResponse the parse target; the activity it
 * keeps plays no part in the type lookup.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.CertifyOneSelfByBirthdayResponse;

class CertifyResponseTypeToken extends TypeToken<CertifyOneSelfByBirthdayResponse>
{
    final SelfCertificationActivity activity;

    CertifyResponseTypeToken(SelfCertificationActivity activity)
    {
        this.activity = activity;
    }
}
