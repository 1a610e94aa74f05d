/*
 * Retrofit interface that POSTs an empty GetHolidayRequest to getHoliday and returns a Call.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetHolidayService {

    @Headers("Content-Type: application/json")
    @POST("getHoliday")
    Call<GetHolidayResponse> createTask(@Body GetHolidayRequest task);

}
