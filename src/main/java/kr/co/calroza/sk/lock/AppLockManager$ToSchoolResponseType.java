/*
 * Gson type token that supplies the full GetToAndFromSchoolResponse type for parsing the
 * location-alarm reply.
 */
package kr.co.calroza.sk.lock;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.GetToAndFromSchoolResponse;

public final class AppLockManager$ToSchoolResponseType extends TypeToken<GetToAndFromSchoolResponse> {
    AppLockManager$ToSchoolResponseType() {
    }
}
