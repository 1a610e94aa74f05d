/*
 * Serializable holder whose single boolean result field is its whole content.
 */
package com.skt.thug.app.volley.parameter;

import java.io.Serializable;

public class SetDeviceAdminDisableRequestedResponse implements Serializable {
    public boolean result;
}
