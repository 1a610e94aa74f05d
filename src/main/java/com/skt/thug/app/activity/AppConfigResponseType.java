/*
 * Captures GetAppConfigResponse as a Gson type token, so the terms screen can parse its app config
 * reply into that class.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.retroit.GetAppConfigResponse;

class AppConfigResponseType extends TypeToken<GetAppConfigResponse>
{
    final TermsAndConditionsViewActivity activity;

    AppConfigResponseType(final TermsAndConditionsViewActivity activity) {
        this.activity = activity;
    }
}
