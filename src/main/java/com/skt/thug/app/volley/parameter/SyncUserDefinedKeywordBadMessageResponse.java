/*
 * Reply holding one result flag, false until set, and serializable.
 */
package com.skt.thug.app.volley.parameter;

import java.io.Serializable;

public class SyncUserDefinedKeywordBadMessageResponse implements Serializable{
    public boolean result;
}
