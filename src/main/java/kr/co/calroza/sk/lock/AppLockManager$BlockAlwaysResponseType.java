/*
 * Gson type token that supplies the full GetBlockAlwaysAppResponse type for parsing the
 * block-always reply.
 */
package kr.co.calroza.sk.lock;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.GetBlockAlwaysAppResponse;

public final class AppLockManager$BlockAlwaysResponseType extends TypeToken<GetBlockAlwaysAppResponse> {
    AppLockManager$BlockAlwaysResponseType() {
    }
}
