/*
 * Serializable holder whose only field is an int named empty.
 */
package com.skt.thug.app.volley.parameter;

import java.io.Serializable;

public class SetSelfLockResponse implements Serializable {
    public int empty;
}
