/*
 * Retrofit interface that POSTs a GetAppUsageByDayRequest to children/getAppUsageByDay and returns
 * a Call for the daily total.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetAppUsageByDayService {

    @Headers("Content-Type: application/json")
    @POST("children/getAppUsageByDay")
    Call<GetAppUsageByDayResponse> createTask(@Body GetAppUsageByDayRequest task);

}
