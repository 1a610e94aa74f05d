/*
 * Gson type token that makes GetAppUsageCategoryResponse the parse target; the activity it keeps
 * plays no part in the type lookup.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.retroit.GetAppUsageCategoryResponse;

class AppUsageCategoryResponseTypeToken extends TypeToken<GetAppUsageCategoryResponse>
{
    final SelfCertificationActivity activity;

    AppUsageCategoryResponseTypeToken(SelfCertificationActivity activity)
    {
        this.activity = activity;
    }
}
