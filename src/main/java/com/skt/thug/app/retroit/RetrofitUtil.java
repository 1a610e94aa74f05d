package com.skt.thug.app.retroit;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ApiResponseHelper;
import app.api.ServerAddress;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over the child API (https://api.example/tsafeApi/v4/), with the same headers as the
 * Volley requests: the phone-number set when secure is true.
 */
public final class RetrofitUtil {

    private static final String BASE_URL = "https://api.example/tsafeApi/v4/";

    private static RetrofitUtil instance;

    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public Retrofit getRetrofit(Context context, boolean secure) {
        Context appContext = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Map<String, String> headers = secure
                            ? ApiResponseHelper.Companion.buildHeadersWithPhoneNumber(appContext, false, 0)
                            : ApiResponseHelper.Companion.buildHeaders(appContext, false, 0);
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        builder.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(ServerAddress.rewrite(BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(ApiResponseHelper.Companion.createGson()))
                .build();
    }
}
