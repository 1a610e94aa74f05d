/*
 * Retrofit interface that POSTs a GetNoticeRequest to api/notice/list and returns a Call for the
 * paged list.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetNoticeService {

    @Headers("Content-Type: application/json")
    @POST("api/notice/list")
    Call<GetNoticeResponse> createTask(@Body GetNoticeRequest task);

}
