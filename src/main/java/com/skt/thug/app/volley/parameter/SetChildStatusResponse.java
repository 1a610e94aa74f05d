/*
 * Serializable holder that carries one public boolean result field.
 */
package com.skt.thug.app.volley.parameter;

import java.io.Serializable;

public class SetChildStatusResponse implements Serializable {
    public boolean result;
}
