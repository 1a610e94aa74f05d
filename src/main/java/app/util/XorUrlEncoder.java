package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Makes the phone number header: its bytes XOR-ed with the digits of the request's deviceTime,
 * in URL-safe Base64 so the value travels as a plain header.
 */
public final class XorUrlEncoder {

    private XorUrlEncoder() { }

    public static String xorEncode(String value, String deviceTime) {
        if (value == null || value.isEmpty() || deviceTime == null || deviceTime.isEmpty()) {
            return "";
        }
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        byte[] key = deviceTime.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= key[i % key.length];
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
