/*
 * Retrofit interface that POSTs a GetAppUsageCategoryRequest to children/getAppUsageWithCategory,
 * a path not matching the class name, and returns a Call.
 */
package com.skt.thug.app.retroit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetAppUsageCategoryService {

    @Headers("Content-Type: application/json")
    @POST("children/getAppUsageWithCategory")
    Call<GetAppUsageCategoryResponse> createTask(@Body GetAppUsageCategoryRequest task);

}
