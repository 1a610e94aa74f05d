package com.skt.thug.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.w_2;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.GetLocationSearchHistoryRequest;
import com.skt.thug.app.volley.parameter.GetLocationSearchHistoryResponse;

import g2.u_2;

import java.util.Locale;

import org.json.JSONObject;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;

public final class LocationHistoryRepository {

    public static final Companion Companion = new Companion();

    private final int pageSize;

    private final w8.l_2 liveData$delegate;

    public LocationHistoryRepository() {
        this.pageSize = 20;
        this.liveData$delegate = w8.m_2.a(new LocationHistoryLiveDataSupplier());
    }

    public static void onRequestFailed(LocationHistoryRepository repository, u_2 error) {
        emitErrorResponse(repository, error);
    }

    public static void onRequestSucceeded(LocationHistoryRepository repository, JSONObject object) {
        emitSuccessResponse(repository, object);
    }

    public static w_2 createLiveData() {
        return newLiveData();
    }

    private static final void emitSuccessResponse(LocationHistoryRepository repository, JSONObject object) {
        try {
            if (object == null) {
                w_2<GetLocationSearchHistoryResponse> liveData = repository.getLiveData();
                GetLocationSearchHistoryResponse response = new GetLocationSearchHistoryResponse();
                ApiResponseHelper.Companion helper = ApiResponseHelper.Companion;
                JSONObject headers = new JSONObject();
                headers.put("Api-Status-Code", "100001");
                response.headers = helper.wrapHeaders(headers);
                liveData.k(response);
                return;
            }
            ApiResponseHelper.Companion helper = ApiResponseHelper.Companion;
            if (helper.isErrorResponse(object)) {
                w_2<GetLocationSearchHistoryResponse> liveData = repository.getLiveData();
                GetLocationSearchHistoryResponse response = new GetLocationSearchHistoryResponse();
                response.headers = helper.wrapHeaders(helper.getHeaders(object));
                liveData.k(response);
                return;
            }
            try {
                w_2<GetLocationSearchHistoryResponse> liveData = repository.getLiveData();
                Object parsed = helper.createGson().fromJson(object.toString(),
                        new TypeToken<GetLocationSearchHistoryResponse>() {}.getType());
                GetLocationSearchHistoryResponse response = (GetLocationSearchHistoryResponse) parsed;
                JSONObject headers = new JSONObject();
                headers.put("Api-Status-Code", "0");
                response.headers = helper.wrapHeaders(headers);
                liveData.k(response);
            } catch (Exception e) {
                w_2<GetLocationSearchHistoryResponse> liveData = repository.getLiveData();
                GetLocationSearchHistoryResponse response = new GetLocationSearchHistoryResponse();
                JSONObject headers = new JSONObject();
                headers.put("Api-Status-Code", "100002");
                response.headers = ApiResponseHelper.Companion.wrapHeaders(headers);
                liveData.k(response);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final void emitErrorResponse(LocationHistoryRepository repository, u_2 error) {
        try {
            w_2<GetLocationSearchHistoryResponse> liveData = repository.getLiveData();
            GetLocationSearchHistoryResponse response = new GetLocationSearchHistoryResponse();
            JSONObject headers = new JSONObject();
            headers.put("Api-Status-Code", "100000");
            response.headers = ApiResponseHelper.Companion.wrapHeaders(headers);
            liveData.k(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final w_2 newLiveData() {
        return new w_2<>();
    }

    public final void fetchLocationHistory(Context context, long guardianSeq, int page) {
        try {
            GetLocationSearchHistoryRequest request = new GetLocationSearchHistoryRequest();
            request.guardianSeq = guardianSeq;
            String url = String.format(Locale.getDefault(),
                    "https://api.family.example/safetyApi/v4/children/getLocationHistory/search/%d/%d",
                    page, this.pageSize);
            JSONObject body = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(request));
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, false, 1, url, body,
                    new LocationHistoryJsonCallback(this), new LocationHistoryErrorCallback(this));
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    public final w_2<GetLocationSearchHistoryResponse> getLiveData() {
        return (w_2) this.liveData$delegate.getValue();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
