/*
 * Retrofit interface that POSTs an empty GetApiTokenRequest to children/getApiToken and returns a
 * Call.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetApiTokenService {

    @Headers("Content-Type: application/json")
    @POST("children/getApiToken")
    Call<GetApiTokenResponse> createTask(@Body GetApiTokenRequest task);

}
