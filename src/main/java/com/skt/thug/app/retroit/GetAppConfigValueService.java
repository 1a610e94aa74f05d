/*
 * Retrofit interface for children/getAppConfigValue. Its Call yields a raw OkHttp ResponseBody,
 * which the caller must read, parse and close itself.
 */
package com.skt.thug.app.retroit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetAppConfigValueService {

    @Headers("Content-Type: application/json")
    @POST("children/getAppConfigValue")
    Call<ResponseBody> createTask(@Body GetAppConfigValueRequest task);

}
