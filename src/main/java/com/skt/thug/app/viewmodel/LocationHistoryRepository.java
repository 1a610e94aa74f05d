/*
 * Fetches one page of a guardian's location search history through Volley and posts the outcome as
 * a GetLocationSearchHistoryResponse on a single lazily created LiveData. fetchLocationHistory
 * builds and queues the request. The JSON and error callbacks route back into the static emit
 * methods, carrying this repository. Observers tell outcomes apart only by the Api-Status-Code
 * header: 0 for a parsed body, 100000 for a Volley error, 100001 for a null body, 100002 for a
 * parse failure, or the server's own headers for an error response.
 */
package com.skt.thug.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.retroit.GetLocationSearchHistoryRequest;
import com.skt.thug.app.retroit.GetLocationSearchHistoryResponse;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONObject;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;

public final class LocationHistoryRepository {

    public static final Companion Companion = new Companion();

    /**
     * Fixed at 20 and written into the URL as the page length, so page 3 requests a path ending in
     * /3/20.
     */
    private final int pageSize;

    private final Lazy liveData$delegate;

    public LocationHistoryRepository() {
        this.pageSize = 20;
        this.liveData$delegate = LazyKt.lazy(new LocationHistoryLiveDataSupplier());
    }

    /**
     * Entry point for LocationHistoryErrorCallback. The VolleyError is ignored, so timeouts, HTTP
     * errors and parse errors inside Volley all look alike to observers.
     */
    public static void onRequestFailed(LocationHistoryRepository repository, VolleyError error) {
        emitErrorResponse(repository, error);
    }

    public static void onRequestSucceeded(LocationHistoryRepository repository, JSONObject object) {
        emitSuccessResponse(repository, object);
    }

    public static MutableLiveData createLiveData() {
        return newLiveData();
    }

    private static final void emitSuccessResponse(LocationHistoryRepository repository, JSONObject object) {
        try {
            // A null body becomes a synthetic 100001 response, so observers always receive a value
            // instead of nothing.
            if (object == null) {
                MutableLiveData<GetLocationSearchHistoryResponse> liveData = repository.getLiveData();
                GetLocationSearchHistoryResponse response = new GetLocationSearchHistoryResponse();
                ApiResponseHelper.Companion helper = ApiResponseHelper.Companion;
                JSONObject headers = new JSONObject();
                headers.put("Api-Status-Code", "100001");
                response.headers = helper.wrapHeaders(headers);
                liveData.setValue(response);
                return;
            }
            ApiResponseHelper.Companion helper = ApiResponseHelper.Companion;
            // If the helper flags the body as an error response, the server's headers are
            // forwarded and no parsing is attempted.
            if (helper.isErrorResponse(object)) {
                MutableLiveData<GetLocationSearchHistoryResponse> liveData = repository.getLiveData();
                GetLocationSearchHistoryResponse response = new GetLocationSearchHistoryResponse();
                response.headers = helper.wrapHeaders(helper.getHeaders(object));
                liveData.setValue(response);
                return;
            }
            // Only Gson parsing is guarded here. Any exception it throws yields status 100002 with
            // an otherwise empty response.
            try {
                MutableLiveData<GetLocationSearchHistoryResponse> liveData = repository.getLiveData();
                Object parsed = helper.createGson().fromJson(object.toString(),
                        new TypeToken<GetLocationSearchHistoryResponse>() {}.getType());
                GetLocationSearchHistoryResponse response = (GetLocationSearchHistoryResponse) parsed;
                JSONObject headers = new JSONObject();
                // Status 0 marks a successfully parsed page, and any headers Gson filled in are
                // replaced.
                headers.put("Api-Status-Code", "0");
                response.headers = helper.wrapHeaders(headers);
                liveData.setValue(response);
            } catch (Exception e) {
                MutableLiveData<GetLocationSearchHistoryResponse> liveData = repository.getLiveData();
                GetLocationSearchHistoryResponse response = new GetLocationSearchHistoryResponse();
                JSONObject headers = new JSONObject();
                headers.put("Api-Status-Code", "100002");
                response.headers = ApiResponseHelper.Companion.wrapHeaders(headers);
                liveData.setValue(response);
            }
        } catch (Throwable throwable) {
            // Checked exceptions from JSONObject.put leave through rethrow without a throws
            // clause.
            throw rethrow(throwable);
        }
    }

    private static final void emitErrorResponse(LocationHistoryRepository repository, VolleyError error) {
        try {
            MutableLiveData<GetLocationSearchHistoryResponse> liveData = repository.getLiveData();
            GetLocationSearchHistoryResponse response = new GetLocationSearchHistoryResponse();
            JSONObject headers = new JSONObject();
            // setValue must be called on the main thread, so this handler depends on Volley
            // delivering callbacks there.
            headers.put("Api-Status-Code", "100000");
            response.headers = ApiResponseHelper.Companion.wrapHeaders(headers);
            liveData.setValue(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final MutableLiveData newLiveData() {
        return new MutableLiveData<>();
    }

    /**
     * page is sent exactly as given; nothing here checks its range or whether counting starts at 0
     * or 1.
     */
    public final void fetchLocationHistory(Context context, long guardianSeq, int page) {
        try {
            GetLocationSearchHistoryRequest request = new GetLocationSearchHistoryRequest();
            request.guardianSeq = guardianSeq;
            // Locale.US keeps the numbers in ASCII digits whatever the device locale, so the path
            // stays valid.
            String url = String.format(Locale.US,
                    "https://api.family.example/safetyApi/v4/children/getLocationHistory/search/%d/%d",
                    page, this.pageSize);
            // The request is turned into JSON with the helper's Gson and parsed back into a
            // JSONObject body. Only guardianSeq is set on it.
            JSONObject body = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(request));
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, false, Request.Method.POST, url, body,
                    new LocationHistoryJsonCallback(this), new LocationHistoryErrorCallback(this));
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    public final MutableLiveData<GetLocationSearchHistoryResponse> getLiveData() {
        // The LiveData is created on the first call and shared by every observer of this
        // repository.
        return (MutableLiveData) this.liveData$delegate.getValue();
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
