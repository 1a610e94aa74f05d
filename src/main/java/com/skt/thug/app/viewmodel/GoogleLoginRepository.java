/*
 * Sends an encrypted login request through Volley and turns every outcome into a
 * GoogleLoginResponse posted on one lazily created LiveData. login derives a key from the current
 * time, encrypts the id and password with it and queues a POST. The success and error callbacks
 * carry this repository, and for success the same timestamp, back into the static handlers.
 * Outcomes are told apart only by the Api-Status-Code header: 0 for a parsed body, 100000 for a
 * Volley error, 100001 for a null body, 100002 for a parse or decrypt failure, or the server's own
 * headers for an error response.
 */
package com.skt.thug.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.GoogleLoginRequest;
import com.skt.thug.app.volley.parameter.GoogleLoginResponse;
import com.skt.thug.app.volley.parameter.model.ChildInfo;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import org.json.JSONObject;

import app.api.ApiResponseHelper;
import app.api.Cipher;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;

public final class GoogleLoginRepository {

    public static final Companion Companion = new Companion();

    private final Lazy<Object> liveData$delegate = LazyKt.lazy(new GoogleLoginLiveDataSupplier());

    /**
     * Entry point for GoogleLoginErrorCallback. The error is never inspected, so every Volley
     * failure reaches observers as the same 100000 status.
     */
    public static void onLoginFailed(GoogleLoginRepository repository, VolleyError error) {
        emitLoginError(repository, error);
    }

    public static MutableLiveData createLiveData() {
        return newLiveData();
    }

    /**
     * Entry point for GoogleLoginSuccessCallback. The timestamp must be the one login used, or the
     * phone number cannot be decrypted with a matching key.
     */
    public static void onLoginSucceeded(GoogleLoginRepository repository, long timestamp, JSONObject object) {
        handleLoginResponse(repository, timestamp, object);
    }

    private static final void handleLoginResponse(GoogleLoginRepository repository, long timestamp, JSONObject object) {
        try {
            // A null body produces a synthetic 100001 response instead of an exception, so
            // observers still receive a value.
            if (object == null) {
                MutableLiveData<GoogleLoginResponse> liveData = repository.getLiveData();
                GoogleLoginResponse response = new GoogleLoginResponse();
                ApiResponseHelper.Companion helper = ApiResponseHelper.Companion;
                JSONObject headers = new JSONObject();
                headers.put("Api-Status-Code", "100001");
                response.setHeaders(helper.wrapHeaders(headers));
                liveData.setValue(response);
                return;
            }
            ApiResponseHelper.Companion helper = ApiResponseHelper.Companion;
            // For a server error response, the server's headers are passed through unchanged and
            // the body is not parsed.
            if (helper.isErrorResponse(object)) {
                MutableLiveData<GoogleLoginResponse> liveData = repository.getLiveData();
                GoogleLoginResponse response = new GoogleLoginResponse();
                response.setHeaders(helper.wrapHeaders(helper.getHeaders(object)));
                liveData.setValue(response);
                return;
            }
            // Gson parsing and phone decryption share this try, so a malformed body or a failed
            // decrypt both end in status 100002.
            try {
                MutableLiveData<GoogleLoginResponse> liveData = repository.getLiveData();
                Object parsed = helper.createGson().fromJson(object.toString(),
                        new TypeToken<GoogleLoginResponse>() {}.getType());
                GoogleLoginResponse response = (GoogleLoginResponse) parsed;
                JSONObject headers = new JSONObject();
                // Status 0 marks success. Any headers from the parsed body are replaced by this
                // single entry.
                headers.put("Api-Status-Code", "0");
                response.setHeaders(helper.wrapHeaders(headers));
                ChildInfo childInfo = response.getChildInfo();
                if (childInfo != null) {
                    CharSequence phoneNumber = childInfo.getPhoneNumber();
                    // A null or empty number is left as it is; only a non-empty value goes through
                    // Cipher.decrypt.
                    if (phoneNumber != null && phoneNumber.length() > 0) {
                        // The phone number arrives encrypted with the key of the request time
                        childInfo.setPhoneNumber(Cipher.decrypt(Cipher.deriveKey(timestamp), childInfo.getPhoneNumber()));
                    }
                }
                liveData.setValue(response);
            } catch (Exception e) {
                MutableLiveData<GoogleLoginResponse> liveData = repository.getLiveData();
                GoogleLoginResponse response = new GoogleLoginResponse();
                JSONObject headers = new JSONObject();
                headers.put("Api-Status-Code", "100002");
                response.setHeaders(ApiResponseHelper.Companion.wrapHeaders(headers));
                liveData.setValue(response);
            }
        } catch (Throwable throwable) {
            // Checked exceptions, such as JSONException from put, escape unchecked through
            // rethrow, so no throws clause is needed.
            throw rethrow(throwable);
        }
    }

    private static final void emitLoginError(GoogleLoginRepository repository, VolleyError error) {
        try {
            // setValue must be called on the main thread, so this handler depends on the listener
            // being delivered there.
            MutableLiveData<GoogleLoginResponse> liveData = repository.getLiveData();
            GoogleLoginResponse response = new GoogleLoginResponse();
            JSONObject headers = new JSONObject();
            headers.put("Api-Status-Code", "100000");
            response.setHeaders(ApiResponseHelper.Companion.wrapHeaders(headers));
            liveData.setValue(response);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final MutableLiveData newLiveData() {
        return new MutableLiveData<>();
    }

    @SuppressWarnings("unchecked")
    public final MutableLiveData<GoogleLoginResponse> getLiveData() {
        // The delegate builds the LiveData on the first call through GoogleLoginLiveDataSupplier.
        // After that, every caller of this repository gets the same instance.
        return (MutableLiveData) this.liveData$delegate.getValue();
    }

    public final void login(Context context, String id, String password) throws UnsupportedEncodingException {
        try {
            // The same millisecond value keys the encryption, goes to the success callback for
            // decryption and is set as the request's cache time.
            long timestamp = System.currentTimeMillis();
            String key = Cipher.deriveKey(timestamp);
            String encryptedId = Cipher.encrypt(key, id);
            String encryptedPassword = Cipher.encrypt(key, password);
            // A null ciphertext fails here with NullPointerException, before any request is built
            // or queued.
            Objects.requireNonNull(encryptedId);
            Objects.requireNonNull(encryptedPassword);
            GoogleLoginRequest request = new GoogleLoginRequest(encryptedId, encryptedPassword);
            // The request is serialized with the helper's Gson and parsed back into a JSONObject
            // body for Volley.
            JSONObject body = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(request));
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, false, Request.Method.POST,
                    "https://api.family.example/safetyApi/v4/googleLogin", body,
                    new GoogleLoginSuccessCallback(this, timestamp), new GoogleLoginErrorCallback(this));
            jsonRequest.setUseCache(true);
            jsonRequest.setCacheTime(timestamp);
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
