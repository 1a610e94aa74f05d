/*
 * Response carrying the requested configuration as one string in appConfig.
 */
package com.skt.thug.app.retroit;

import java.io.Serializable;

public class GetAppConfigResponse implements Serializable {

    public String appConfig;

}
