/*
 * Retrofit interface that POSTs a GetLocationSearchHistoryRequest to
 * children/getLocationSearchHistory. The response's transient headers field is not filled from the
 * body and stays null until set afterwards.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetLocationSearchHistoryService {

    @Headers("Content-Type: application/json")
    @POST("children/getLocationSearchHistory")
    Call<GetLocationSearchHistoryResponse> createTask(@Body GetLocationSearchHistoryRequest task);

}
