/*
 * Retrofit interface that POSTs an AppScheduleRequest as JSON to children/syncScheduleGetV4 and
 * returns a Call for AppScheduleResponse.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AppScheduleService {

    @Headers("Content-Type: application/json")
    @POST("children/syncScheduleGetV4")
    Call<AppScheduleResponse> createTask(@Body AppScheduleRequest task);

}
