/*
 * Response holding a single int field named empty.
 */
package com.skt.thug.app.retroit;

import java.io.Serializable;

public class GetAuthCodeResponse implements Serializable {
    public int empty;
}
