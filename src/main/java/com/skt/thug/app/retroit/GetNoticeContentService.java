/*
 * Retrofit interface that POSTs a GetNoticeContentRequest to api/notice, a path outside children/,
 * and returns a Call for one notice.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetNoticeContentService {

    @Headers("Content-Type: application/json")
    @POST("api/notice")
    Call<GetNoticeContentResponse> createTask(@Body GetNoticeContentRequest task);

}
