/*
 * Plain holder that carries only a childSeq long for this request.
 */
package com.skt.thug.app.volley.parameter;

public class SetDeviceAdminDisableRequestedRequest {
    public long childSeq;
}
