/*
 * An empty TypeToken subclass that captures GetPersonalInformationUsageHistoryResponse as the
 * target type for Gson.
 */
package com.skt.thug.app.activity;

import com.skt.thug.app.volley.parameter.GetPersonalInformationUsageHistoryResponse;

import com.google.gson.reflect.TypeToken;

public final class ResponseTypeToken extends TypeToken<GetPersonalInformationUsageHistoryResponse> {
    ResponseTypeToken() {
    }
}
