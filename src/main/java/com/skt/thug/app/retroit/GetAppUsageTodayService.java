/*
 * Retrofit interface that POSTs an empty GetAppUsageTodayRequest to children/getAppUsagePreNow, a
 * path not matching the class name.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetAppUsageTodayService {

    @Headers("Content-Type: application/json")
    @POST("children/getAppUsagePreNow")
    Call<GetAppUsageTodayResponse> createTask(@Body GetAppUsageTodayRequest task);

}
