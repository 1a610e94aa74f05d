/*
 * Request body naming, in configKey, the single configuration key to fetch.
 */
package com.skt.thug.app.retroit;

public class GetAppConfigRequest {

    public String configKey;

}
