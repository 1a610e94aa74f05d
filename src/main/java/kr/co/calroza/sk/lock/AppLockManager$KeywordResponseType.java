/*
 * Gson type token that supplies the full GetUserDefinedKeywordResponse type for parsing the
 * keyword reply.
 */
package kr.co.calroza.sk.lock;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.GetUserDefinedKeywordResponse;

public final class AppLockManager$KeywordResponseType extends TypeToken<GetUserDefinedKeywordResponse> {
    AppLockManager$KeywordResponseType() {
    }
}
