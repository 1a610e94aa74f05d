/*
 * Retrofit interface that POSTs an EndSelfLockRequest as JSON to children/endSelfLock and returns
 * a Call.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EndSelfLockService {

    @Headers("Content-Type: application/json")
    @POST("children/endSelfLock")
    Call<EndSelfLockResponse> createTask(@Body EndSelfLockRequest task);

}
