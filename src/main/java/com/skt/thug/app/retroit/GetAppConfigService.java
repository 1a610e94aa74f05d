/*
 * Retrofit interface that POSTs a GetAppConfigRequest to children/getAppConfig and returns a Call
 * for the typed response.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetAppConfigService {

    @Headers("Content-Type: application/json")
    @POST("children/getAppConfig")
    Call<GetAppConfigResponse> createTask(@Body GetAppConfigRequest task);

}
