/*
 * Retrofit interface that POSTs a GetAgreeContentRequest to getServiceMessageById, a path without
 * the children/ prefix, and returns a Call.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetAgreesContentService {

    @Headers("Content-Type: application/json")
    @POST("getServiceMessageById")
    Call<GetAgreesContentResponse> createTask(@Body GetAgreeContentRequest task);

}
