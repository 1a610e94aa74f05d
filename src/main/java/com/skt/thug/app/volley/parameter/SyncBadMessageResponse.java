/*
 * Serializable holder that carries one public boolean result field.
 */
package com.skt.thug.app.volley.parameter;

import java.io.Serializable;

public class SyncBadMessageResponse implements Serializable {
    public boolean result;
}
