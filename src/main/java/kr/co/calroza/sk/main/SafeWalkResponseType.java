/*
 * Gson TypeToken subclass that AppConfigLoader instantiates to get the StringResponse type for the
 * safe walk reply.
 */
package kr.co.calroza.sk.main;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.StringResponse;

public final class SafeWalkResponseType extends TypeToken<StringResponse> {
    SafeWalkResponseType() {}
}
