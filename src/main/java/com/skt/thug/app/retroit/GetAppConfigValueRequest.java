/*
 * Request body naming one configuration key. The three constants are key names a caller can put
 * into configKey.
 */
package com.skt.thug.app.retroit;

public class GetAppConfigValueRequest {

    public static final String SAFE_WALK_MODULE_EXCEPTION_PACKAGE = "SAFE_WALK_MODULE_EXCEPTION_PACKAGE";
    public static final String SAFE_WALK_MODULE_ACTIVITY_UPDATE_INTERVAL = "SAFE_WALK_MODULE_ACTIVITY_UPDATE_INTERVAL";
    public static final String NATIVE_ACCESS_PASS = "NATIVE_ACCESS_PASS";

    public String configKey;

}
